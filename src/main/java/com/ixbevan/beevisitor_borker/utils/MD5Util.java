/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, two characters
 * per byte.
 */
package com.ixbevan.beevisitor_borker.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，32位小写十六进制
 */
public class MD5Util {

	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// For a Byte argument, %02x formats the unsigned value, so -1 gives "ff", and 16
				// digest bytes give 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
