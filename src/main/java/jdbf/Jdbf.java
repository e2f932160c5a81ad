/*
 * Loads a DBF table into memory and writes it back out in the same layout. The layout is a 32-byte
 * header, then 32-byte field descriptors ended by 0x0D, then fixed-length records whose first byte
 * is a mark, then 0x1A. The steps in load must run in order: the header gives recordOffset, which
 * bounds the field count, and reading the descriptors may shrink that count before the cell arrays
 * are sized. dump relies on a prior load, and it writes the corrected recordOffset and fieldCount.
 */
package jdbf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;


public class Jdbf {

  private static final int FILE_TYPE_dBASE   = 0x03;
  private static final int FILE_TYPE_FoxBase = 0x83;
  private static final int FILE_TYPE_FoxPro  = 0xf5;


  private byte fileTypeFlag;
  

  private Date lastModifyDate;


  private int recordCount; 


  private int recordOffset;
  

  private int recordLength;



  private JdbfField[] fields;

  private int fieldCount; 
  

  private static final int RECORD_MARK_NORMAL = 0x1;
  private static final int RECORD_MARK_DELETE = 0x2;
  
  /**
   * The first byte of each record, copied back unchanged by dump.
   */
  private byte[] recordMarks;

  /**
   * Indexed [record][field], holding each field's raw text at its full width, padding included.
   */
  private String[][] cells;

  public void load (String filename) throws IOException {
    try (InputStream is = new FileInputStream(filename)) {
      DataInputStream dis = new DataInputStream(is);

      readHeader(dis);
      long fileLength = new File(filename).length();
      // This check bounds the array sizes before anything is allocated. For example, a 1000-byte
      // file with offset 97 and length 50 allows at most (1000-97)/50 = 18 records.
      if (recordOffset < 32 || recordOffset > fileLength || recordLength < 1
          || recordCount < 0 || recordCount > (fileLength - recordOffset) / recordLength) {
        throw new IOException("Invalid DBF header in " + filename);
      }
      initFields();
      readFieldSection (dis);
      // This runs after the field section so the cells use the corrected fieldCount.
      initCells();
      readRecordSection (dis);
    } 
  }

  public void dump (String filename) {
    try {
      OutputStream os = new FileOutputStream(filename);
      DataOutputStream dos = new DataOutputStream(os);

      writeHeader(dos);
      writeFieldSection (dos);
      writeRecordSection (dos);

      os.close();      
    } 
    catch (FileNotFoundException e) {
      e.printStackTrace();
    } 
    catch (IOException e) {
      e.printStackTrace();
    }  
  }

  public void initFields() {
    // This is an upper bound on the field count. An offset of 97 gives 97/32 - 1 = 2, which
    // matches 32 header bytes, plus 2 descriptors, plus 1 terminator byte.
    fieldCount = recordOffset/32 - 1;
    fields = new JdbfField[fieldCount]; 
  }

  public void initCells() {
    recordMarks = new byte[recordCount];
    cells = new String[recordCount][fieldCount];
  }

  /**
   * A read failure is only printed. On a fresh object the fields stay 0, so load then rejects the
   * header because recordOffset is below 32.
   */
  public void readHeader(DataInputStream dis) {
    try {
      byte[] bytes = new byte[32];
      dis.readFully(bytes);
      
      fileTypeFlag = bytes[0];
      
      lastModifyDate = JdbfUtility.readDate(bytes, 1);
  
      recordCount = JdbfUtility.readInt(bytes, 4, 4);
  
      recordOffset = JdbfUtility.readInt(bytes, 8, 2);
  
      recordLength = JdbfUtility.readInt(bytes, 10, 2);      
    } 
    catch (IOException e) {
      e.printStackTrace();
    }    
  }

  public void writeHeader(DataOutputStream dos) {
    try {
      byte[] bytes = new byte[32];
      
      bytes[0] = fileTypeFlag;
      
      JdbfUtility.writeDate(lastModifyDate, bytes, 1);
  
      JdbfUtility.writeInt(recordCount, bytes, 4, 4);
  
      JdbfUtility.writeInt(recordOffset, bytes, 8, 2);
  
      JdbfUtility.writeInt(recordLength, bytes, 10, 2);
  
      // This fills the remaining 20 header bytes after the record length.
      JdbfUtility.writePad(bytes, 12, 20);
  
      dos.write(bytes, 0, bytes.length);
    } 
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void readFieldSection (DataInputStream dis) throws IOException {   
    try {
      byte[] bytes = new byte[32];
      int i;
      for (i=0;;i++) {
        // Only one byte is read first, so the 0x0D terminator can be detected before reading a
        // full descriptor.
        dis.readFully(bytes, 0, 1);
        if (bytes[0]==0x0D) {
          if (i<fieldCount) {
            fieldCount=i;
          }         
          // This skips any gap between the terminator and the data. For example, with offset 129
          // and 2 fields it skips 129-64-32-1 = 32 bytes, and recordOffset then becomes the
          // compact 97.
          dis.skip(recordOffset - fieldCount*32 - 32 - 1);
          recordOffset=32 + 32*fieldCount + 1;
          return;
        }
        if (i >= fieldCount) {
          throw new IOException("Field descriptor terminator missing after " + fieldCount + " fields");
        }
        dis.readFully(bytes, 1, 31);
        String name = JdbfUtility.readString(bytes, 0, 10);
        char type = (char)bytes[11];
        int offset = JdbfUtility.readInt(bytes, 12, 4);
        // The width is read unsigned, giving 0 to 255, while the decimal count stays a signed
        // byte.
        int width = bytes[16] & 0xFF;
        int decimal = bytes[17];        
        fields[i] = new JdbfField(name, type, offset, width, decimal);
      }
    } 
    catch (JdbfException e) {
      // A JdbfException raised while building a descriptor is surfaced as an IOException.
      throw new IOException(e.getMessage(), e);
    } 
  }
  
  public void writeFieldSection (DataOutputStream dos) {
    try {
      byte[] bytes = new byte[32];
      for (int i=0;i<fieldCount;i++) {
          JdbfUtility.writeString(fields[i].getName(), bytes, 0, 10);
          bytes[11] = (byte)fields[i].getType();
          JdbfUtility.writeInt(fields[i].getOffset(), bytes, 12, 4);
          bytes[16] = (byte)fields[i].getWidth();
          bytes[17] = (byte)fields[i].getDecimal();
          dos.write(bytes, 0, bytes.length);
      }
      dos.writeByte(0x0D);        
    } 
    catch (IOException e) {
      e.printStackTrace();
    }    
  }
  
  public void readRecordSection (DataInputStream dis) throws IOException {
    byte[] bytes = new byte[recordLength];
    for (int j=0;j<fieldCount;j++) {
      // Every field must fit inside a record. For example, with recordLength 20 and width 10, the
      // offset may be at most 10.
      if (fields[j] != null
          && (fields[j].getOffset() < 0 || fields[j].getOffset() > recordLength - fields[j].getWidth())) {
        throw new IOException("Field " + fields[j].getName() + " exceeds record length " + recordLength);
      }
    }
    for (int i=0;i<recordCount;i++) {
      dis.readFully(bytes);
      recordMarks[i] = bytes[0];
      for (int j=0;j<fieldCount;j++) {
        // Text is decoded with the platform default charset.
        cells[i][j] = new String(bytes, fields[j].getOffset(), fields[j].getWidth());
      }
    }
  }
  
  public void writeRecordSection (DataOutputStream dos) {
    try {
      // One buffer is reused for all records, and byte 0 is rewritten per record from recordMarks.
      byte[] bytes = new byte[recordLength];    
      for (int i=0;i<recordCount;i++) {
        bytes[0]=recordMarks[i];
        for (int j=0;j<fieldCount;j++) {
          JdbfUtility.writeString(cells[i][j], bytes, fields[j].getOffset(), fields[j].getWidth());
        }
        dos.write(bytes, 0, bytes.length);
      }
      // This byte marks the end of the file after the last record.
      dos.writeByte(0x1A);
    } 
    catch (IOException e) {
      e.printStackTrace();
    }
  }
}
