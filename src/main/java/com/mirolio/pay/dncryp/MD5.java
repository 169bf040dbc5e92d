/*
 * Computes the MD5 digest of a byte array and writes each digest byte as two hex characters, high
 * nibble first.
 */
package com.mirolio.pay.dncryp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * @param buffer 原文字节
	 * @return 32位小写十六进制摘要
	 */
	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
			char[] str = new char[md.length * 2];
			int k = 0;
			for (byte b : md) {
				// The byte is sign-extended before the shift, so the 0xf mask is what leaves only
				// the high nibble. For 0xAB (-85) this line gives 'a' and the next gives 'b'.
				str[k++] = HEX_DIGITS[b >>> 4 & 0xf];
				str[k++] = HEX_DIGITS[b & 0xf];
			}
			return new String(str);
		} catch (NoSuchAlgorithmException e) {
			// Wraps the checked exception, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
