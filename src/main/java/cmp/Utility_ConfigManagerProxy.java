/*
 * Prints one prefixed line giving the proxy's string form as the connection.
 */
package cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxy;

import java.io.PrintStream;

public class Utility_ConfigManagerProxy {
    public static void printConfigManagerProxy(String prefix, PrintStream out, ConfigManagerProxy cmp) {
        out.println(prefix + "Connected through : " + cmp);
    }
}
