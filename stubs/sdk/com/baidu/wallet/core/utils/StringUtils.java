package com.baidu.wallet.core.utils;

/** Stand-in for the Baidu wallet SDK's StringUtils (not served here): tells an 11-digit mainland mobile number. */
public class StringUtils {
	public static boolean isPhoneNumber(String s) {
		return s != null && s.trim().matches("1[3-9]\\d{9}");
	}
}
