/*
 * Null-safe phone check that trims surrounding spaces before calling CheckUtil.isPhone.
 */
package com.ixbevan.beevisitor_borker.utils;

public class StringUtil {

	/** 手机号格式是否正确（同 CheckUtil.isPhone） */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && CheckUtil.isPhone(phone.trim());
	}
}
