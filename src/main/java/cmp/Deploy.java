/*
 * Connects to a Configuration Manager over MQ, finds broker "WBRK" and its execution group "EG",
 * deploys a BAR file to that group and prints the returned DeployResult. Each lookup must succeed
 * before the next step runs; a missing broker or group prints a message instead, and nothing is
 * deployed. The finally block disconnects whenever a proxy was obtained, including after a caught
 * exception.
 */
package cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.DeployResult;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.TopologyProxy;

import java.io.IOException;

public class Deploy {
    public static void main(String[] args) {
        // All handles start as null so the finally block can tell whether getInstance ever
        // returned a proxy that needs disconnecting.
        ConfigManagerConnectionParameters cmcp = null;
        ConfigManagerProxy cmp = null;
        TopologyProxy topology = null;
        BrokerProxy broker = null;
        ExecutionGroupProxy executionGroup = null;

        try {
            cmcp = new MQConfigManagerConnectionParameters("localhost", 1414, "WBRKQM");
            cmp = ConfigManagerProxy.getInstance(cmcp);
            topology = cmp.getTopology();
            // The null check below covers a name lookup that finds no broker; the execution group
            // lookup is guarded the same way.
            broker = topology.getBrokerByName("WBRK");
            if (broker != null) {
                executionGroup = broker.getExecutionGroupByName("EG");
                if (executionGroup != null) {
                    // The boolean and the 10000 are passed straight to the execution group's
                    // deploy call, which returns the DeployResult printed below.
                    DeployResult deployResult = executionGroup.deploy("D:/WMB_Workspace/Servers/Bar.bar",
                                                                      true,
                                                                      10000);
                    // The result is printed twice: first briefly through its toString and
                    // getCompletionCode, then in full through Utility_DeployResult with an empty
                    // indent.
                    System.out.println("DeployResult");
                    System.out.println("  Deploy Result  : " + deployResult);
                    System.out.println("  CompletionCode : " + deployResult.getCompletionCode());
                    System.out.println();
                    Utility_DeployResult.printDeployResult("", System.out, deployResult);
                } else {
                    System.out.println("Execution group does not found");
                }
            } else {
                System.out.println("Broker does not found");
            }
        } catch (ConfigManagerProxyLoggedException e) {
            // Failures are only printed and not rethrown, so callers of main see no exception; the
            // finally disconnect still runs.
            e.printStackTrace();
        } catch (ConfigManagerProxyPropertyNotInitializedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // disconnect ConfigManager
            if (cmp != null) cmp.disconnect();
        }
    }
}
