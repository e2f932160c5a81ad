/*
 * Stand-in for WebSphere Message Broker's MbJavaComputeNode. User-defined
 * properties are given as Java system properties, e.g. -DmyUDP="my UDP".
 */
package com.ibm.broker.javacompute;

import com.ibm.broker.plugin.MbException;
import com.ibm.broker.plugin.MbMessageAssembly;
import com.ibm.broker.plugin.MbOutputTerminal;

public abstract class MbJavaComputeNode {
    public abstract void evaluate(MbMessageAssembly assembly) throws MbException;

    public MbOutputTerminal getOutputTerminal(String name) {
        return new MbOutputTerminal(name);
    }

    public Object getUserDefinedAttribute(String name) {
        return System.getProperty(name);
    }
}
