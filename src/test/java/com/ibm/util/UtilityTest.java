/*
 * Tests three com.ibm.util helpers: the return value and out and inout arrays of
 * ShiftUtility.shiftINTEGER, the byte decoding of ConvertUtility.blob2String, and
 * FileToQueueUtility.put. The put tests check a queue kept as the folder QM1/IN.Q, with one file
 * per message.
 */
package com.ibm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import support.Output;

public class UtilityTest {
  @Test
  public void shiftReturnsOldValueAndPassesNewOne() {
    Long[] out = new Long[1];
    Long[] inout = {1L};
    // With inout holding 1 and input 2, the call returns the old inout value 1 and leaves 2 in
    // both out[0] and inout[0].
    assertEquals(Long.valueOf(1), ShiftUtility.shiftINTEGER(2L, out, inout));
    assertArrayEquals(new Long[] {2L, 2L}, new Long[] {out[0], inout[0]});
  }

  @Test
  public void blob2StringDecodesTheBytes() {
    assertEquals("abc", ConvertUtility.blob2String("abc".getBytes()));
  }

  /**
   * Message files left by an earlier test would break the one-message count, so each put test
   * starts by deleting them.
   */
  private static void emptyQueue() {
    File queue = new File("QM1/IN.Q");
    queue.mkdirs();
    for (File message : queue.listFiles()) {
      message.delete();
    }
  }

  @Test
  public void putLeavesTheFileAsOneMessage() throws Exception {
    emptyQueue();
    Files.write(new File("in.txt").toPath(), "order 42\n".getBytes());
    FileToQueueUtility.put("in.txt", "QM1", "IN.Q");
    File[] messages = new File("QM1/IN.Q").listFiles();
    assertEquals(1, messages.length);
    assertEquals("order 42\n", new String(Files.readAllBytes(messages[0].toPath())));
  }

  @Test
  public void putSendsAFileLargerThanTheBuffer() throws Exception {
    emptyQueue();
    // BUFFER_SIZE plus 1000 bytes makes put read the file in more than one chunk, yet the message
    // must still arrive whole as a single file.
    byte[] text = new byte[FileToQueueUtility.BUFFER_SIZE + 1000];
    Arrays.fill(text, (byte)'x');
    Files.write(new File("in.txt").toPath(), text);
    FileToQueueUtility.put("in.txt", "QM1", "IN.Q");
    assertArrayEquals(text, Files.readAllBytes(new File("QM1/IN.Q").listFiles()[0].toPath()));
  }

  @Test
  public void putToMissingQueuePrintsTheMQException() throws Exception {
    emptyQueue();
    Files.write(new File("in.txt").toPath(), "order 42\n".getBytes());
    String printed = Output.of(() -> FileToQueueUtility.put("in.txt", "QM1", "NO.Q"));
    // NO.Q has no folder under QM1, so put must print the MQException rather than throw it out of
    // the call.
    assertTrue(printed, printed.startsWith("com.ibm.mq.MQException"));
  }
}
