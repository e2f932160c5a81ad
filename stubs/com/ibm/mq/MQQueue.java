/*
 * Stand-in for IBM MQ's MQQueue: queue Q of queue manager N is the folder N/Q,
 * each message put a new file in it holding the message body.
 */
package com.ibm.mq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MQQueue {
    private final File folder;

    MQQueue(File folder) {
        this.folder = folder;
    }

    public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
        try (FileOutputStream out = new FileOutputStream(File.createTempFile("msg", ".msg", folder))) {
            message.body.writeTo(out);
        } catch (IOException e) {
            throw new MQException("MQRC_PUT_INHIBITED: " + e);
        }
    }

    public void close() {
    }
}
