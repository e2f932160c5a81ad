/*
 * Stand-in for WebSphere Message Broker's MbMessageAssembly: carries the message.
 */
package com.ibm.broker.plugin;

public class MbMessageAssembly {
    private final MbMessage message;

    public MbMessageAssembly(MbMessageAssembly assembly, MbMessage message) {
        this.message = message;
    }

    public MbMessage getMessage() {
        return message;
    }
}
