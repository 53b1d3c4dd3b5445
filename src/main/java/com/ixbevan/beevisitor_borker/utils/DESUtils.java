/*
 * Encrypts a string with a DES key, encoding both the key and the plain text as UTF-8, and returns
 * one-line Base64 (NO_WRAP adds no line breaks). DESKeySpec throws for keys shorter than 8 bytes,
 * and every failure is rethrown as IllegalStateException.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 签名：DES/ECB/PKCS5Padding，密钥取前8个字节，结果 Base64
 */
public class DESUtils {

	public static String securyString(String key, String plain) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
