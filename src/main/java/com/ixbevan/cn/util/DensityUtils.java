/*
 * Delegates dp-to-px conversion to DisplayUtil.dip2px, so both give the same value.
 */
package com.ixbevan.cn.util;

import android.content.Context;

import com.ixbevan.beevisitor_borker.utils.DisplayUtil;

public class DensityUtils {

	/** dp 转 px，同 DisplayUtil.dip2px */
	public static int dp2px(Context context, float dp) {
		return DisplayUtil.dip2px(context, dp);
	}
}
