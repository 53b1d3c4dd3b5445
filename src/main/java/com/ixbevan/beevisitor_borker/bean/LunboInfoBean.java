/*
 * Holder of keyName, keyValue and valDesc plus extInfo and type strings.
 */
package com.ixbevan.beevisitor_borker.bean;

public class LunboInfoBean {
	public String extInfo;
	public String type;

	public String keyName;
	public String keyValue;
	public String valDesc;
}
