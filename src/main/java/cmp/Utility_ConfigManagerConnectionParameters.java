/*
 * Prints connection parameters as prefixed lines: host, port and queue manager. The printers chain
 * from the specific type to the general one, so each subtype reuses the base printer's three lines
 * and only adds its own fields.
 */
package cmp;

import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.MQPropertyFileConfigManagerConnectionParameters;

import java.io.PrintStream;

public class Utility_ConfigManagerConnectionParameters {
    public static void printConfigManagerConnectionParameters(String prefix, PrintStream out,
                                                              ConfigManagerConnectionParameters cmcp) {
        out.println(prefix + "Host          : " + cmcp.getHost());
        out.println(prefix + "Port          : " + cmcp.getPort());
        out.println(prefix + "Queue Manager : " + cmcp.getQueueManager());
    }

    public static void printMQConfigManagerConnectionParameters(String prefix, PrintStream out,
                                                                MQConfigManagerConnectionParameters mqcmcp) {
        // The MQ variant prints no fields of its own, so it goes straight to the base printer.
        printConfigManagerConnectionParameters(prefix, out, mqcmcp);
    }

    public static void printMQPropertyFileConfigManagerConnectionParameters(String prefix, PrintStream out,
                                                                            MQPropertyFileConfigManagerConnectionParameters mqpfcmcp) {
        // The file name is printed before the delegated lines, so it heads the block.
        out.println(prefix + "Property File : " + mqpfcmcp.getFileName());
        printMQConfigManagerConnectionParameters(prefix, out, mqpfcmcp);
    }
}
