/*
 * Stand-in for the Configuration Manager Proxy API's TopologyProxy.
 */
package com.ibm.broker.config.proxy;

import java.util.Enumeration;
import java.util.Properties;

public class TopologyProxy extends AdministeredObject {
    TopologyProxy(ConfigManagerProxy cmp, String path) {
        super(cmp, path);
    }

    /**
     * This stub ignores the filter, unlike the real API.
     */
    public Enumeration getBrokers(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
        return cmp.children(path);
    }

    public BrokerProxy getBrokerByName(String name) throws ConfigManagerProxyPropertyNotInitializedException {
        return (BrokerProxy)child(name);
    }
}
