/*
 * Stand-in for IBM MQ's MQPutMessageOptions: no options are used.
 */
package com.ibm.mq;

/**
 * There is no options field, unlike IBM MQ's class.
 */
public class MQPutMessageOptions {
}
