/*
 * Stand-in for the Configuration Manager Proxy API's ConfigManagerProxyException.
 */
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyException extends Exception {
    public ConfigManagerProxyException(String message) {
        super(message);
    }
}
