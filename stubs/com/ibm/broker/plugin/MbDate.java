/*
 * Stand-in for WebSphere Message Broker's MbDate: ShiftUtility only passes it on.
 */
package com.ibm.broker.plugin;

public class MbDate {
}
