/*
 * Stand-in for the Configuration Manager Proxy API's CompletionCodeType; pending is the
 * answer to a deploy held between beginUpdates and sendUpdates.
 */
package com.ibm.broker.config.proxy;

public enum CompletionCodeType {
    success, failure, pending
}
