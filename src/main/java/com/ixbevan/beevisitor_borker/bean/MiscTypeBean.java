/*
 * Key, value and description triple plus an isSelect flag that defaults to false.
 */
package com.ixbevan.beevisitor_borker.bean;

public class MiscTypeBean {
	public String keyName;
	public String keyValue;
	public String valDesc;
	public boolean isSelect;
}
