/*
 * Stand-in for IBM MQ's MQQueueManager: queue manager N is the folder N in the
 * working folder.
 */
package com.ibm.mq;

import java.io.File;

public class MQQueueManager {
    private final File folder;

    public MQQueueManager(String name) throws MQException {
        folder = new File(name);
        if (!folder.isDirectory()) {
            throw new MQException("MQRC_Q_MGR_NAME_ERROR: no queue manager " + name);
        }
    }

    public MQQueue accessQueue(String name, int openOptions) throws MQException {
        File queue = new File(folder, name);
        if (!queue.isDirectory()) {
            throw new MQException("MQRC_UNKNOWN_OBJECT_NAME: no queue " + name);
        }
        return new MQQueue(queue);
    }

    public void disconnect() {
    }
}
