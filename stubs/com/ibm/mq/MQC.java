/*
 * Stand-in for IBM MQ's MQC constants used by FileToQueueUtility.
 */
package com.ibm.mq;

public interface MQC {
    String MQFMT_STRING = "MQSTR   ";
    byte[] MQMI_NONE = new byte[24];
    int MQOO_OUTPUT = 0x10;
    int MQOO_FAIL_IF_QUIESCING = 0x2000;
    int MQOO_BIND_NOT_FIXED = 0x8000;
}
