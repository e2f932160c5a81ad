/*
 * Stand-in for the Configuration Manager Proxy API's MessageFlowProxy.
 */
package com.ibm.broker.config.proxy;

public class MessageFlowProxy extends AdministeredObject {
    MessageFlowProxy(ConfigManagerProxy cmp, String path) {
        super(cmp, path);
    }
}
