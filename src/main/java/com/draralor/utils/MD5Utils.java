/*
 * Produces MD5 digests of strings and files and HMAC-SHA256 signatures, rendered as hexadecimal
 * text. The two file-hashing methods differ. getFileMD5ByPath returns lowercase hex and an empty
 * string on failure, while md5sum returns uppercase hex through toHexString and null on failure.
 * checkMD5 relies on md5sum and compares without regard to case.
 */
package com.draralor.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MD5Utils {

	private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	public static String HMACSHA256(String data, String key)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException {
		// Key and data are both encoded as UTF-8, so the signature does not depend on the device's
		// default charset.
		Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
		SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"),
				"HmacSHA256");
		sha256_HMAC.init(secretKey);
		byte[] array = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte item : array) {
			// OR-ing with 0x100 forces three hex digits, so substring keeps two with any leading
			// zero: byte 0x0A becomes 0x10A, "10a", then "0a"; the whole result is uppercased at
			// the end.
			sb.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1,
					3));
		}
		return sb.toString().toUpperCase();
	}



	/**
	 * 检验加密后的MD5是否一致
	 * @param md5_server 原始MD5
	 * @param file_path 文件路径
	 * @return 是否一致
	 */
	public static boolean checkMD5(String md5_server,String file_path){
		// Null or empty inputs count as a mismatch; a failed local hash yields null, which
		// equalsIgnoreCase also treats as false.
		if(TextUtils.isEmpty(md5_server) || TextUtils.isEmpty(file_path)){
			return false;
		}
		String md5_local = md5sum(file_path);
		return md5_server.equalsIgnoreCase(md5_local);
	}

	/**
	 * 根据文件绝对路径获取文件MD5值
	 * @param filePath 文件路径
	 * @return 小写16进制MD5，出错时为空字符串
	 */
	public static String getFileMD5ByPath(String filePath) {
		int i;
		try {
			byte[] buffer = new byte[8192];
			int len = 0;
			MessageDigest md = MessageDigest.getInstance("MD5");
			File f = new File(filePath);
			FileInputStream in = new FileInputStream(f);
			try {
				// Reads in 8 KB chunks so large files are hashed without loading them whole; the
				// finally block closes the stream even if a read fails.
				while ((len = in.read(buffer)) != -1) {
					md.update(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			byte[] b = md.digest();
			StringBuffer sb = new StringBuffer();
			for (i = 0; i < b.length; i++) {
				int digital = b[i] & 0xff;
				// Pads single-digit bytes with a zero, for example 0x05 becomes "05", giving 32
				// lowercase characters for the 16-byte digest.
				if (digital < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(digital));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getMD5Code(String inStr) {
		MessageDigest md5 = null;
		String md5code = null;
		try {
			md5code = new String(inStr);
			md5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input is hashed as that
			// charset encodes it; the output is uppercase.
			md5code = toHexString(md5.digest(inStr.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5code;
	}

	public static void main(String[] argv) {
		System.out.println(MD5Utils.md5sum("/abc.txt"));
	}

	public static String md5sum(String filename) {
		InputStream fis;
		byte[] buffer = new byte[1024];
		int numRead = 0;
		MessageDigest md5;
		try {
			/**
			 * 1、通过java.io.FileInputStream打开待加密的文件
			 */
			fis = new FileInputStream(filename);
			try {
				md5 = MessageDigest.getInstance("MD5");
				/**
				 * 2、将文件中的内容读入到Java.security.MessageDigest中
				 */
				while ((numRead = fis.read(buffer)) > 0) {
					md5.update(buffer, 0, numRead);
				}
			} finally {
				/**
				 * 3、关闭文件输入流
				 */
				fis.close();
			}
			return toHexString(md5.digest());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("error");
			return null;
		}
	}

	/**
	 * 将摘要转换为大写16进制字符串
	 * 
	 * @param b 摘要字节
	 * @return 16进制字符串
	 */
	public static String toHexString(byte[] b) {
		int len = b.length;
		char[] ret = new char[len * 2];
		int idx = 0;
		for (int i = 0; i < len; i++) {
			// The byte is sign-extended before the shift, so the mask keeps only the high nibble:
			// byte 0xAB gives 'A' and then 'B'.
			ret[idx++] = HEX_DIGITS[(b[i] >>> 4) & 0x0f];
			ret[idx++] = HEX_DIGITS[b[i] & 0x0f];
		}

		return new String(ret);
	}
}
