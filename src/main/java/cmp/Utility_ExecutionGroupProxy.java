/*
 * Prints an execution group proxy's name and running state on two prefixed lines; the declared
 * uninitialized-property exception is not caught here.
 */
package cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;

import java.io.PrintStream;

public class Utility_ExecutionGroupProxy {
    public static void printExecutionGroupProxy(String prefix, PrintStream out, ExecutionGroupProxy egp)
            throws ConfigManagerProxyPropertyNotInitializedException {
        out.println(prefix + "Execution Group : " + egp.getName());
        out.println(prefix + "Running         : " + egp.isRunning());
    }
}
