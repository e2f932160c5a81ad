/*
 * Stand-in for WebSphere Message Broker's MbException.
 */
package com.ibm.broker.plugin;

public class MbException extends Exception {
    public MbException(Throwable cause) {
        super(cause);
    }
}
