/*
 * Builds two kinds of Configuration Manager connection parameters, one from host, port and queue
 * manager name and one from a property file. It hands each one to
 * Utility_ConfigManagerConnectionParameters twice: once to the printer for its concrete type and
 * once to the printer for the general ConfigManagerConnectionParameters type. Every printout goes
 * to System.out, after a heading line naming the type, with a two-space indent prefix passed in.
 */
package cmp;

import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.MQPropertyFileConfigManagerConnectionParameters;

public class CMP_ConfigManagerConnectionParameters {
    /**
     * Takes no arguments; the connection values and the file path are fixed in this method, so
     * pointing it at another target means editing it.
     */
    public static void main(String[] args) {
        // Begin MQConfigManagerConnectionParameters
        MQConfigManagerConnectionParameters mqcmcp = new MQConfigManagerConnectionParameters("localhost",
                                                                                             1414,
                                                                                             "WBRKQM");
        System.out.println("MQConfigManagerConnectionParameters");
        Utility_ConfigManagerConnectionParameters.printMQConfigManagerConnectionParameters("  ",
                                                                                           System.out,
                                                                                           mqcmcp);

        // Begin ConfigManagerConnectionParameters
        System.out.println("ConfigManagerConnectionParameters");
        // The same MQ object is passed again, so its values appear both under its concrete-type
        // heading and under this general heading.
        Utility_ConfigManagerConnectionParameters.printConfigManagerConnectionParameters("  ",
                                                                                         System.out,
                                                                                         mqcmcp);

        // Begin MQPropertyFileConfigManagerConnectionParameters
        MQPropertyFileConfigManagerConnectionParameters mqpfcmcp = new MQPropertyFileConfigManagerConnectionParameters("D:/WMB_Workspace/Servers/Conn.configmgr");
        System.out.println("MQPropertyFileConfigManagerConnectionParameters");
        Utility_ConfigManagerConnectionParameters.printMQPropertyFileConfigManagerConnectionParameters("  ",
                                                                                                       System.out,
                                                                                                       mqpfcmcp);

        // Begin ConfigManagerConnectionParameters
        System.out.println("ConfigManagerConnectionParameters");
        // Repeats the general printout for the property-file object, so the two general printouts
        // can be compared with the two type-specific ones above.
        Utility_ConfigManagerConnectionParameters.printConfigManagerConnectionParameters("  ",
                                                                                         System.out,
                                                                                         mqpfcmcp);

    }
}
