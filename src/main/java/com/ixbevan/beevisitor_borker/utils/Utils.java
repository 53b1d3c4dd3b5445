package com.ixbevan.beevisitor_borker.utils;

import android.content.Context;

import java.io.File;

public class Utils {

	/**
	 * 应用缓存目录（外部缓存，不可用时为内部缓存），“清除缓存”清空它
	 */
	public static String getAppDir(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}
}
