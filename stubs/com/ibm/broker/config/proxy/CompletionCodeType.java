/*
 * Stand-in for the Configuration Manager Proxy API's CompletionCodeType.
 */
package com.ibm.broker.config.proxy;

public enum CompletionCodeType {
    success, failure
}
