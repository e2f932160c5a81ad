/*
 * Connects to a Configuration Manager over MQ, finds the broker named WBRK, deploys it and prints
 * the result. It then starts a batch that creates execution group EG1. The batch is sent or
 * discarded depending on whether that earlier deploy succeeded. The connection is closed in every
 * case.
 */
package cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.DeployResult;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.TopologyProxy;

public class BatchRequest {
    public static void main(String[] args) {
        ConfigManagerConnectionParameters cmcp = null;
        ConfigManagerProxy cmp = null;
        TopologyProxy topology = null;
        BrokerProxy broker = null;
        ExecutionGroupProxy executionGroup = null;

        try {
            // The arguments are host, port and queue manager.
            cmcp = new MQConfigManagerConnectionParameters("localhost", 1414, "WBRKQM");
            cmp = ConfigManagerProxy.getInstance(cmcp);
            topology = cmp.getTopology();
            broker = topology.getBrokerByName("WBRK");
            if (broker != null) {
                // The argument is how long to wait for the deploy result, in milliseconds.
                DeployResult dr = broker.deploy(10000);
                Utility_DeployResult.printDeployResult("", System.out, dr);
                // create the first execution group
                cmp.beginUpdates();
                executionGroup = broker.createExecutionGroup("EG1");
                // The decision rests on the deploy made before the batch began, not on EG1 itself.
                if (dr.getCompletionCode() == CompletionCodeType.success) {
                    cmp.sendUpdates();
                    System.out.println("sendUpdates");
                } else {
                    cmp.clearUpdates();
                    System.out.println("clearUpdates");
                }
            } else {
                System.out.println("Broker does not found");
            }
        } catch (ConfigManagerProxyLoggedException e) {
            e.printStackTrace();
        } catch (ConfigManagerProxyPropertyNotInitializedException e) {
            e.printStackTrace();
        } finally {
            // disconnect ConfigManager
            if (cmp != null) cmp.disconnect();
        }
    }
}
