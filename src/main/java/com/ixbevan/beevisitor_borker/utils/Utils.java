/*
 * Helpers for the app's cache directory and for choosing how a phone number is dialed.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.io.File;

public class Utils {

	/**
	 * 应用缓存目录（外部缓存，不可用时为内部缓存），“清除缓存”清空它
	 */
	public static String getAppDir(Context context) {
		// getExternalCacheDir returns null when shared storage is unavailable, which triggers the
		// internal fallback.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 拨号的 action：已授予 CALL_PHONE 时直接拨出（ACTION_CALL），否则打开拨号盘并填好号码（ACTION_DIAL）
	 */
	public static String callAction(Context context) {
		// The result is meant to be used as an Intent action with a tel: URI; without the
		// permission, ACTION_DIAL still lets the user place the call.
		return ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE")
				== PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
	}
}
