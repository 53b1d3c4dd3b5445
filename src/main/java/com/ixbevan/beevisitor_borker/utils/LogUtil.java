/*
 * Wraps android.util.Log so that info and error logging can be switched off in one place. The
 * one-argument forms log under the tag "LogUtil".
 */
package com.ixbevan.beevisitor_borker.utils;

import android.util.Log;

public class LogUtil {
	
	/**
	 * Starts as true, so messages are logged until setDebugMode(false) is called.
	 */
	private static boolean isDebug = true;
	
	public static void setDebugMode(boolean debug){
		isDebug = debug;
	}
	
	public static void i(String info) {
		if(isDebug){
			i(LogUtil.class, info);
		}
	}
	
	public static void e(String error) {
		if(isDebug){
			e(LogUtil.class, error);
		}
	}
	
	public static void i(Class<?> cls,String info) {
		if(isDebug){
			Log.i(cls.getSimpleName(), info);
		}
	}
	
	public static void e(Class<?> cls,String error) {
		if(isDebug){
			Log.e(cls.getSimpleName(), error);
		}
	}
}
