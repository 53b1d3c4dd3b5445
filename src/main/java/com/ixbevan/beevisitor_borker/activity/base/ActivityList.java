/*
 * Static list of activities; BaseActivity adds each one in onCreate.
 */
package com.ixbevan.beevisitor_borker.activity.base;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 保存已经开启了的activity
 * */
public class ActivityList {
	public static ArrayList<Activity> list=new ArrayList<Activity>();
}
