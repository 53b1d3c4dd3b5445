/*
 * Converts sizes between dp and pixels using the screen density from the Context's resources. A
 * density of zero falls back to a fixed 1.5.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕属性工具类
 *
 */
public class DisplayUtil {

	/**
	 * Used only when the reported density is zero, so the conversions never divide by zero.
	 */
	private static float defaultDensity = 1.5f;

	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		return ctx.getResources().getDisplayMetrics();
	}

	/**
	 * 将dip或dp值转换为px值，保证尺寸大小不变
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		if (scale == 0) {
			return (int) (dpValue * defaultDensity + 0.5f);
		}
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, 10.25dp at density 2.0 gives 20.5 + 0.5 = 21.0, so the result is 21.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 将px值转换为dip或dp值，保证尺寸大小不变
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		if (scale == 0) {
			return (int) (pxValue / defaultDensity + 0.5f);
		}
		return (int) (pxValue / scale + 0.5f);
	}

}
