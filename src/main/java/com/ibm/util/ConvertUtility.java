/*
 * Turns a byte array into text using the platform's default character set.
 */
package com.ibm.util;

public class ConvertUtility {
    public ConvertUtility() {
    }

    public static String blob2String(byte[] blob) {
        return new String(blob);
    }
}
