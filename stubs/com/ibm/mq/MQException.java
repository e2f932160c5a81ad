/*
 * Stand-in for IBM MQ's MQException.
 */
package com.ibm.mq;

/**
 * Only a message is carried, without IBM MQ's completion and reason codes.
 */
public class MQException extends Exception {
    public MQException(String message) {
        super(message);
    }
}
