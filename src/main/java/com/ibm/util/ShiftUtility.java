/*
 * Provides one static method per broker data type that swaps a new value into a caller-held slot
 * and returns the old one. Each method treats its array arguments as one-element output and in-out
 * parameters: it returns what inout[0] held, then writes the input into both out[0] and inout[0].
 * Calling repeatedly with the same inout array therefore yields each value one call late.
 */
package com.ibm.util;

import com.ibm.broker.plugin.MbDate;
import com.ibm.broker.plugin.MbTime;
import com.ibm.broker.plugin.MbTimestamp;

import java.math.BigDecimal;
import java.util.BitSet;

public class ShiftUtility {

  /**
   * Both arrays need at least one element or indexing throws; a null input is stored as is.
   */
  public static Boolean shiftBOOLEAN(Boolean in, Boolean[] out ,Boolean[] inout) {
    Boolean returnValue;
	// Reading inout[0] before it is overwritten is what makes the result the previous value;
	// reversing the order would return the input itself.
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  public static Long shiftINTEGER(Long in, Long[] out ,Long[] inout) {
    Long returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  public static Double shiftFLOAT(Double in, Double[] out ,Double[] inout) {
    Double returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  public static BigDecimal shiftDECIMAL(BigDecimal in, BigDecimal[] out ,BigDecimal[] inout) {
    BigDecimal returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  public static String shiftCHARACTER(String in, String[] out ,String[] inout) {
    String returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  /**
   * Only the reference moves, so in, out[0] and inout[0] end up sharing one array.
   */
  public static byte[] shiftBLOB(byte[] in, byte[][] out ,byte[][] inout) {
    byte[] returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  public static BitSet shiftBIT(BitSet in, BitSet[] out ,BitSet[] inout) {
    BitSet returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  public static MbDate shiftDATE(MbDate in, MbDate[] out ,MbDate[] inout) {
    MbDate returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }

  public static MbTime shiftTIME(MbTime in, MbTime[] out ,MbTime[] inout) {
    MbTime returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
  
  public static MbTimestamp shiftTIMESTAMP(MbTimestamp in, MbTimestamp[] out ,MbTimestamp[] inout) {
    MbTimestamp returnValue;
	returnValue = inout[0];
	out[0] = in;
	inout[0] = in;
	return returnValue;
  }
}
