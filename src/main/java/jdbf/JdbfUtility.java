/*
 * Static helpers that read and write values in a byte buffer at a given offset: little-endian
 * unsigned integers, three-byte dates, and zero-padded strings. Writers fill exactly the requested
 * bytes and readers stop within them, so callers must supply offsets and widths that fit the
 * buffer.
 */
package jdbf;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class JdbfUtility {

  /**
   * Treats each byte as unsigned and the last byte as most significant: bytes 0x10, 0x01 give
   * 1*256+16 = 272; four bytes with the top bit set overflow to a negative int.
   */
  public static int readInt(byte[] bytes, int offset, int length) {
    int count=0;
    int value=0;
    
    for (int i=length-1;i>=0;i--) {
      if (bytes[offset+i] >= 0) {
        value=bytes[offset+i];
      }
      else {
        value=bytes[offset+i]+256;
      }
      count=count*256+value;
    }
    return count;    
  }

  public static void writeInt(int intValue, byte[] bytes, int offset, int length) {
    for (int i=0;i<length;i++) {
      // Writes the lowest byte first, the inverse of readInt: 272 over two bytes gives 16 then 1;
      // bits beyond length are dropped.
      bytes[offset+i]=(byte)(intValue%256);
      intValue=intValue/256;
    }
  }

  public static Date readDate(byte[] bytes, int offset) {
    // two-digit year: above 50 means 19xx, otherwise 20xx
    int year = bytes[offset]>50?
        bytes[offset]+1900:bytes[offset]+2000;
    int month = bytes[offset+1];
    int day = bytes[offset+2];
    
    Calendar calendar = new GregorianCalendar();
    // Calendar months are zero-based, hence month-1; hour, minute and second keep the current time
    // of day.
    calendar.set(year, month-1, day);
    return calendar.getTime();
  }

  public static void writeDate(Date date, byte[] bytes, int offset) {
    Calendar calendar = new GregorianCalendar();
    calendar.setTime(date);
    // Only the year modulo 100 is kept, so readDate's threshold decides the century on the way
    // back.
    bytes[offset]=(byte) (calendar.get(Calendar.YEAR)%100);
    bytes[offset+1]=(byte) (calendar.get(Calendar.MONTH)+1);
    bytes[offset+2]=(byte) (calendar.get(Calendar.DATE));
  }

  public static String readString(byte[] bytes, int offset, int length) {
    int i;
    for (i=0;i<length;i++) {
      // Stops at the first zero byte or after length bytes, then decodes with the default charset.
      if (bytes[offset+i]==0x00) break;
    }
    return new String(bytes, offset, i);
  }
  
  public static void writeString(String string, byte[] bytes, int offset, int length) {
    // Encodes with the default charset, truncates to length bytes and zero-fills the rest,
    // matching readString's stop at zero.
    byte[] b = string.getBytes();
    for (int i=0;i<length;i++) {
      if (i<b.length) {
        bytes[offset+i]=b[i];
      }
      else {
        bytes[offset+i]=0x00;
      }
    }
  }
  
  public static void writePad(byte[] bytes, int offset, int length) {
    for (int i=0;i<length;i++) {
      bytes[offset+i]=0x00;
    }   
  }
}
