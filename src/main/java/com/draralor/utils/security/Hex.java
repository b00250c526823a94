/*
 * Static conversion between byte arrays and lowercase hex strings, two digits per byte; null or
 * empty input returns null.
 */
package com.draralor.utils.security;

/** 提供16进制字符串到byte[]的互转
 *   
 */
public abstract class Hex {

	
	public static String bytesToHexString(byte[] inData) {
		if (inData == null || inData.length == 0) {
			return null;
		}
		char[] octets = new char[inData.length << 1];
		int i = 0; // 转换后的4位byte索引
		for (int j = 0; j < inData.length; j++) // 8位的byte索引
		{
			// Masking before the shift keeps each nibble in 0–15, so 0xA5 yields 10 and 5, printed
			// as "a5".
			octets[i++] = (char) ((inData[j] & 0xF0) >> 4);
			octets[i++] = (char) ((inData[j] & 0x0F));
		}
		
		
		StringBuffer hexString = new StringBuffer();
		for (int i1 = 0; i1 < octets.length; i1++) {
			hexString.append(Integer.toHexString(octets[i1]));
		}
		
		return hexString.toString();
	}
	
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.trim().length() == 0) return null;
	    byte[] buffer = new byte[hexString.length() >> 1];
	    for (int i = 0, j = 0; i < hexString.length(); i ++, j ++) {
	      byte high = (byte) Character.digit(hexString.charAt(i), 16);
	      // i is advanced here to read the low digit, so each pass consumes two chars: "a5" gives
	      // 160|5 = 165, stored as byte -91.
	      buffer[j] = (byte) (high << 4 | (byte) Character.digit(hexString.charAt(++i), 16));
	    }
	    
	    return buffer;
	}
}
