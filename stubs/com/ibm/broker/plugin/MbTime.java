/*
 * Stand-in for WebSphere Message Broker's MbTime: ShiftUtility only passes it on.
 */
package com.ibm.broker.plugin;

public class MbTime {
}
