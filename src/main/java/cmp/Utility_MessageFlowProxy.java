/*
 * Prints a message flow proxy's name and running state on two prefixed lines, passing any
 * uninitialized-property exception on to the caller.
 */
package cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.MessageFlowProxy;

import java.io.PrintStream;

public class Utility_MessageFlowProxy {
    public static void printMessageFlowProxy(String prefix, PrintStream out, MessageFlowProxy mfp)
            throws ConfigManagerProxyPropertyNotInitializedException {
        out.println(prefix + "Message Flow : " + mfp.getName());
        out.println(prefix + "Running      : " + mfp.isRunning());
    }
}
