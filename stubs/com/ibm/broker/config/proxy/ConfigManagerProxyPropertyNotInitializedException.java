/*
 * Stand-in for the Configuration Manager Proxy API's ConfigManagerProxyPropertyNotInitializedException.
 */
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyPropertyNotInitializedException extends ConfigManagerProxyException {
    public ConfigManagerProxyPropertyNotInitializedException(String message) {
        super(message);
    }
}
