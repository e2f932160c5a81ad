/*
 * Connects to a Configuration Manager over MQ and prints the whole domain as a tree: each broker,
 * under it each of its execution groups, and under each group each of its message flows. Nesting
 * depth shows as the indent passed to the Utility printers: two, four and six spaces. The
 * connection is closed in finally once a proxy exists.
 */
package cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.broker.config.proxy.TopologyProxy;

import java.util.Enumeration;

public class DisplayDomain {
    public static void main(String[] args) {
        // Kept null until set so the finally block disconnects only a proxy that getInstance
        // actually returned.
        ConfigManagerConnectionParameters cmcp = null;
        ConfigManagerProxy cmp = null;
        TopologyProxy topology = null;

        try {
            cmcp = new MQConfigManagerConnectionParameters("localhost", 1414, "WBRKQM");
            cmp = ConfigManagerProxy.getInstance(cmcp);
            topology = cmp.getTopology();
            // A null filter is passed here and at each level below; each loop then prints every
            // element its Enumeration yields, cast to the proxy type expected at that level.
            Enumeration bps = topology.getBrokers(null);
            while (bps.hasMoreElements()) {
                BrokerProxy bp = (BrokerProxy)bps.nextElement();
                Utility_BrokerProxy.printBrokerProxy("  ", System.out, bp);

                Enumeration egps = bp.getExecutionGroups(null);
                while (egps.hasMoreElements()) {
                    ExecutionGroupProxy egp = (ExecutionGroupProxy)egps.nextElement();
                    Utility_ExecutionGroupProxy.printExecutionGroupProxy("    ", System.out, egp);

                    Enumeration mfps = egp.getMessageFlows(null);
                    while (mfps.hasMoreElements()) {
                        MessageFlowProxy mfp = (MessageFlowProxy)mfps.nextElement();
                        Utility_MessageFlowProxy.printMessageFlowProxy("      ", System.out, mfp);
                    }
                }
            }
        } catch (ConfigManagerProxyLoggedException e) {
            // An error stops the walk where it occurs and is only printed; whatever was already
            // output stays, and the finally block still disconnects.
            e.printStackTrace();
        } catch (ConfigManagerProxyPropertyNotInitializedException e) {
            e.printStackTrace();
        } finally {
            // disconnect ConfigManager
            if (cmp != null) cmp.disconnect();
        }
    }
}
