/*
 * Holder of a description with resultId and totalNum; CanDanList_3 lists these.
 */
package com.ixbevan.beevisitor_borker.bean;

public class SanjicaidanBean{
	public String desc;
	public int resultId;
	public int totalNum;
}
