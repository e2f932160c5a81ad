/*
 * Reads a whole file into a shared static byte buffer and sends its text as one string message to
 * a named queue, then closes the queue and disconnects. The buffer and the MQ objects are static,
 * so each call overwrites them, and a buffer grown for a large file stays that size for later
 * calls. Errors are printed rather than thrown.
 */
package com.ibm.util;

import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.FileInputStream;
import java.io.IOException;

public class FileToQueueUtility {
  
  /**
   * Starting buffer size of 1 MiB, used unless a larger file forces a bigger array.
   */
  static int BUFFER_SIZE = 1048576;
  static byte[] buffer = new byte[BUFFER_SIZE];
  static MQQueueManager qmgr;
  static MQQueue queue;
  static MQMessage msg;
  static MQPutMessageOptions pmo;
  
  public static void put(String fileName, String qmName, String qName) { 
    try {
      int length;
      try (FileInputStream in = new FileInputStream(fileName)) {
        // a file larger than the buffer is read whole
        long size = in.getChannel().size();
        if (size > buffer.length) {
          // The new array replaces the shared one and is kept for later calls.
          buffer = new byte[(int)size];
        }
        length = in.read(buffer);
      }
      // an empty file yields -1
      if (length < 0) {
        length = 0;
      }
      qmgr = new MQQueueManager(qmName);
      queue = qmgr.accessQueue(qName, MQC.MQOO_OUTPUT | MQC.MQOO_FAIL_IF_QUIESCING | MQC.MQOO_BIND_NOT_FIXED);
      msg = new MQMessage();
      pmo = new MQPutMessageOptions();
      msg.format = MQC.MQFMT_STRING;
      msg.messageId = MQC.MQMI_NONE;
      msg.correlationId = MQC.MQMI_NONE;
      msg.encoding = 0x222;
      msg.characterSet = 1381;

      msg.clearMessage();
      // The bytes are decoded with the platform default charset before being written as a string.
      msg.writeString(new String(buffer, 0, length));
      queue.put(msg, pmo);
      
      queue.close();
      qmgr.disconnect();      
    } 
    catch (IOException e) {
      // Failures are only printed, so the caller cannot tell whether the message was sent.
      e.printStackTrace();
    } 
    catch (MQException e) {
      e.printStackTrace();
    }
  }
  
}
