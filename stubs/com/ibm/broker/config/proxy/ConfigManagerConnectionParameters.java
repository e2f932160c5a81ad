/*
 * Stand-in for the Configuration Manager Proxy API's ConfigManagerConnectionParameters.
 */
package com.ibm.broker.config.proxy;

public interface ConfigManagerConnectionParameters {
    String getHost();

    int getPort();

    String getQueueManager();
}
