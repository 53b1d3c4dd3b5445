/*
 * Calls View.postOnAnimation, which runs the Runnable at the next animation frame; this requires
 * API 16.
 */
package com.ixbevan.beevisitor_borker.customview.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	public static void postOnAnimation(View v, Runnable r) {
		v.postOnAnimation(r);
	}
}
