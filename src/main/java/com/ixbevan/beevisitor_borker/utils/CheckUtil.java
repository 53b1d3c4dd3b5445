/*
 * Validates form input: phone number shape, password length, verification code and email shape.
 * The check methods show a toast naming the first problem found and return false, or return true
 * when the input passes. isPhone and checkEmail only test a pattern and show nothing.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {
	
	public static boolean isPhone(String phone) {
		Pattern pattern = Pattern
				.compile("^((14[0-9])|(13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
		// A null phone makes matcher throw NullPointerException, so checkMobile tests for null
		// before calling this.
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	public static boolean checkMobile(Context context,String mobile) {
		if (mobile == null || mobile.length() == 0) {
			Toastutils.toast(context, "手机号不能为空");
			return false;
		} else if (!CheckUtil.isPhone(mobile)) {
			Toastutils.toast(context, "请检查手机号格式");
			return false;
		}
		return true;
	}
	public static boolean checkPwd(Context context,String pwd) {
		if (pwd == null || pwd.length() == 0) {
			Toastutils.toast(context, "密码不能为空");
			return false;
		} else if (pwd.length() < 6) {
			Toastutils.toast(context, "密码不能少于6位");
			return false;
		}
		return true;
	}

	/**
	 * The code argument is the one issued earlier, and an empty one means none was requested yet.
	 * The comparison is exact and case-sensitive, and a null inputCode counts as wrong.
	 */
	public static boolean checkCode(Context context,String code,String inputCode) {
		if (code == null || code.length() == 0) {
			Toastutils.toast(context, "请先获取验证码");
			return false;
		} else if (!code.equals(inputCode)) {
			Toastutils.toast(context, "验证码错误");
			return false;
		}
		return true;
	}
	/**
	 * This overload only checks that something was typed; it does not compare the input with any
	 * issued code.
	 */
	public static boolean checkCode(Context context,String inputCode) {
		if (inputCode == null || inputCode.length() == 0) {
			Toastutils.toast(context, "请先获取验证码");
			return false;
		} else{
			return true;
		}
	}

	public static boolean checkEmail(String email) {
		// The whole string must match: a local part, "@", one or more domain labels each ending in
		// a dot, and a final part of at least two letters or dots.
		String check = "^[a-z0-9A-Z_-]+([|\\.][a-z0-9A-Z_-]+)*[|\\.]?[a-z0-9A-Z_]@([a-z0-9A-Z_]+(-[a-z0-9A-Z_]+)?\\.)+[a-zA-Z\\.]{2,}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(email);
		return matcher.matches();
	}

}
