/*
 * Stand-in for the Configuration Manager Proxy API's ConfigManagerProxyLoggedException.
 */
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyLoggedException extends ConfigManagerProxyException {
    public ConfigManagerProxyLoggedException(String message) {
        super(message);
    }
}
