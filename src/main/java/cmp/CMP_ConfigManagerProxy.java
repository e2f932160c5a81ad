/*
 * Opens a Configuration Manager proxy over MQ and hands it to
 * Utility_ConfigManagerProxy.printConfigManagerProxy with a two-space indent under a heading line,
 * then disconnects.
 */
package cmp;

import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;

public class CMP_ConfigManagerProxy {
    public static void main(String[] args) {
        ConfigManagerConnectionParameters cmcp = null;
        ConfigManagerProxy cmp = null;

        try {
            cmcp = new MQConfigManagerConnectionParameters("localhost", 1414, "WBRKQM");
            // If this throws, cmp stays null and the finally block skips disconnect.
            cmp = ConfigManagerProxy.getInstance(cmcp);
            System.out.println("ConfigManagerProxy");
            Utility_ConfigManagerProxy.printConfigManagerProxy("  ", System.out, cmp);
        } catch (ConfigManagerProxyLoggedException e) {
            e.printStackTrace();
        } finally {
            // disconnect ConfigManager
            if (cmp != null) cmp.disconnect();
        }
    }
}
