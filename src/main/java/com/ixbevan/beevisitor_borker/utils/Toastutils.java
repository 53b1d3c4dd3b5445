/*
 * Shows a short toast, skipping it when the context is null, as when a detached fragment's
 * getActivity() returns null.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.content.Context;
import android.widget.Toast;

public class Toastutils {

	/**
	 * 短提示；界面已关闭（context 为空）时不提示
	 */
	public static void toast(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
