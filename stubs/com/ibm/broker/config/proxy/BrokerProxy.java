/*
 * Stand-in for the Configuration Manager Proxy API's BrokerProxy: deploy succeeds when the broker runs.
 */
package com.ibm.broker.config.proxy;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public class BrokerProxy extends AdministeredObject {
    BrokerProxy(ConfigManagerProxy cmp, String path) {
        super(cmp, path);
    }

    /**
     * This stub ignores the filter and returns every child, while the real API returns only the
     * execution groups that match the filter's properties.
     */
    public Enumeration getExecutionGroups(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
        return cmp.children(path);
    }

    public ExecutionGroupProxy getExecutionGroupByName(String name)
            throws ConfigManagerProxyPropertyNotInitializedException {
        return (ExecutionGroupProxy)child(name);
    }

    public ExecutionGroupProxy createExecutionGroup(String name) throws ConfigManagerProxyLoggedException {
        cmp.update(Collections.singletonMap(path + "/" + name, "running"));
        return new ExecutionGroupProxy(cmp, path + "/" + name);
    }

    public DeployResult deploy(long timeout) throws ConfigManagerProxyLoggedException {
        if (isRunning()) {
            return cmp.deployed(path, new HashMap(), CompletionCodeType.success, "deployed broker " + path);
        }
        return cmp.deployed(path, new HashMap(), CompletionCodeType.failure, "broker " + path + " is not running");
    }
}
