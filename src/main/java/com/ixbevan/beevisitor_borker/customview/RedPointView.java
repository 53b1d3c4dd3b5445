/*
 * TextView subclass with only two constructors; all its behaviour is TextView's.
 */
package com.ixbevan.beevisitor_borker.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 未读数红点
 */
public class RedPointView extends TextView {

	public RedPointView(Context context) {
		super(context);
	}

	public RedPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
