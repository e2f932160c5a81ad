/*
 * Stand-in for IBM MQ's MQC constants used by FileToQueueUtility.
 */
package com.ibm.mq;

public interface MQC {
    String MQFMT_STRING = "MQSTR   ";
    byte[] MQMI_NONE = new byte[24];
}
