/*
 * Prints a broker proxy's name and running state on two lines, each starting with the prefix; the
 * declared uninitialized-property exception passes to the caller.
 */
package cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;

import java.io.PrintStream;

public class Utility_BrokerProxy {
    public static void printBrokerProxy(String prefix, PrintStream out, BrokerProxy bp)
            throws ConfigManagerProxyPropertyNotInitializedException {
        out.println(prefix + "Broker  : " + bp.getName());
        out.println(prefix + "Running : " + bp.isRunning());
    }
}
