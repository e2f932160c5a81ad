/*
 * Stand-in for WebSphere Message Broker's MbTimestamp: ShiftUtility only passes it on.
 */
package com.ibm.broker.plugin;

public class MbTimestamp {
}
