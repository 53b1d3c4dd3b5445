/*
 * Shared integer codes for the listing types; the values must stay distinct.
 */
package com.ixbevan.tools.request;

public class GlobalConstan {
	/**
	 * 房源  "首发/待改"
	 */
	public static final int SHOUFANG_TYPE_START = 1;
	public static final int SHOUFANG_TYPE_MOTIFY = 2;
}
