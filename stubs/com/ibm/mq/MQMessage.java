/*
 * Stand-in for IBM MQ's MQMessage: the body is kept as bytes, strings written in
 * the message's characterSet (a CCSID such as 1381).
 */
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class MQMessage {
    public String format;
    public byte[] messageId;
    public byte[] correlationId;
    public int encoding;
    public int characterSet;

    ByteArrayOutputStream body = new ByteArrayOutputStream();

    public void clearMessage() {
        body.reset();
    }

    public void writeString(String string) throws IOException {
        // The CCSID number itself is used as the charset name, unlike IBM MQ, which maps it to a
        // Java charset.
        body.write(string.getBytes(Charset.forName(String.valueOf(characterSet))));
    }
}
