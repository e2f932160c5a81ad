/*
 * Stand-in for the Configuration Manager Proxy API's MQConfigManagerConnectionParameters.
 */
package com.ibm.broker.config.proxy;

public class MQConfigManagerConnectionParameters implements ConfigManagerConnectionParameters {
    String host;
    int port;
    String queueManager;

    MQConfigManagerConnectionParameters() {
    }

    public MQConfigManagerConnectionParameters(String host, int port, String queueManager) {
        this.host = host;
        this.port = port;
        this.queueManager = queueManager;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getQueueManager() {
        return queueManager;
    }
}
