/*
 * ScrollView subclass that adds only its two constructors and keeps ScrollView's behaviour
 * unchanged.
 */
package com.ixbevan.beevisitor_borker.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 房源详情的滚动容器
 */
public class CustomRefreshScrollView extends ScrollView {

	public CustomRefreshScrollView(Context context) {
		super(context);
	}

	public CustomRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
