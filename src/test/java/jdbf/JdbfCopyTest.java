/*
 * Builds small dBase III files byte by byte, writes each one as test1.dbf and runs JdbfTest.main,
 * which must copy it into test2.dbf unchanged except for the year byte. A damaged header must
 * instead make it throw an IOException whose message names the fault, and no test2.dbf may be left
 * behind.
 */
package jdbf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;

public class JdbfCopyTest {
  private static final File FOLDER = new File("D:/WMB_WorkspaceBasic/JavaProject/jdbf");

  /** A dBase III file of 2026-12-11; fields are "NAME TYPE WIDTH", records their cells side by side. */
  private static byte[] dbf(String[] fields, String... records) {
    // Each record is one deletion-flag byte plus its cells, so every record must be as long as the
    // first. For example, "Apple        10" is 15 characters, giving 16.
    int recordLength = 1 + records[0].length();
    // The size is the 32-byte header, 32 bytes per field descriptor, the 0x0D terminator, the
    // records and the 0x1A end byte, which is where 34 comes from.
    ByteBuffer dbf = ByteBuffer.allocate(34 + 32 * fields.length + recordLength * records.length);
    // Writes the version byte 3 and three date bytes, then the record count as a little-endian
    // int.
    dbf.order(ByteOrder.LITTLE_ENDIAN).put(new byte[] {3, 126, 12, 11}).putInt(records.length);
    // The header length counts the 32-byte header, the descriptors and the terminator; two fields
    // give 33 + 64 = 97.
    dbf.putShort((short)(33 + 32 * fields.length)).putShort((short)recordLength);
    // Offset 1 skips the deletion flag. Each field's offset is stored in its descriptor and then
    // advanced by its width, so NAME C 10 and QTY N 5 get offsets 1 and 11.
    int offset = 1;
    for (int i = 0; i < fields.length; i++) {
      String[] field = fields[i].split(" ");
      dbf.position(32 + 32 * i);
      // The name goes in the first 11 descriptor bytes and is zero padded because a new buffer
      // starts zeroed; the type byte follows at byte 11.
      dbf.put(field[0].getBytes()).position(32 + 32 * i + 11);
      // The width is a single byte, so 200 is stored as the byte -56 but keeps its low 8 bits,
      // which is the case the wide-field test covers.
      dbf.put((byte)field[1].charAt(0)).putInt(offset).put((byte)Integer.parseInt(field[2]));
      offset += Integer.parseInt(field[2]);
    }
    dbf.position(32 + 32 * fields.length);
    dbf.put((byte)0x0D);
    for (String record : records) {
      // A leading space marks each record as not deleted.
      dbf.put((byte)' ').put(record.getBytes());
    }
    return dbf.put((byte)0x1A).array();
  }

  /** Runs JdbfTest on the file as test1.dbf, with no test2.dbf left from before. */
  private static void copy(byte[] dbf) throws Exception {
    FOLDER.mkdirs();
    Files.write(new File(FOLDER, "test1.dbf").toPath(), dbf);
    new File(FOLDER, "test2.dbf").delete();
    JdbfTest.main(null);
  }

  private static void assertCopied(byte[] dbf) throws Exception {
    copy(dbf);
    dbf[1] = 26; // the year is written back with two digits
    assertArrayEquals(dbf, Files.readAllBytes(new File(FOLDER, "test2.dbf").toPath()));
  }

  @Test
  public void jdbfTestCopiesFieldsAndRecords() throws Exception {
    assertCopied(dbf(new String[] {"NAME C 10", "QTY N 5"}, "Apple        10", "Cherry       20"));
  }

  @Test
  public void wideCharacterFieldIsCopied() throws Exception {
    assertCopied(dbf(new String[] {"NOTE C 200"}, String.format("%-200s", "a long note")));
  }

  private static void assertNotCopied(byte[] dbf, String error) throws Exception {
    try {
      copy(dbf);
      fail("copied a damaged file");
    }
    catch (IOException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith(error));
    }
    assertFalse(new File(FOLDER, "test2.dbf").exists());
  }

  @Test
  public void damagedFileStopsTheCopy() throws Exception {
    byte[] dbf = dbf(new String[] {"NAME C 10"}, "Apple     ");
    // Zeroing bytes 8 and 9 sets the header length to 0, which must be rejected as an invalid
    // header.
    dbf[8] = 0;
    dbf[9] = 0;
    assertNotCopied(dbf, "Invalid DBF header in D:/WMB_WorkspaceBasic/JavaProject/jdbf/test1.dbf");
    // The record is 11 bytes long, but the fields need 1 + 10 + 5 = 16, so QTY runs past the end
    // of the record.
    dbf = dbf(new String[] {"NAME C 10", "QTY N 5"}, "Apple     ");
    assertNotCopied(dbf, "Field QTY exceeds record length 11");
  }
}
