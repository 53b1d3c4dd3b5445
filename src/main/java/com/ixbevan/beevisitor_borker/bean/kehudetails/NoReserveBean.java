/*
 * Public-field holder whose fields are a subset of YesReserveBean's, without entrustId, shortRent,
 * houseType or the amount fields. It is not Serializable.
 */
package com.ixbevan.beevisitor_borker.bean.kehudetails;

/**
 * 未预约看房 实体类
 */
public class NoReserveBean {

	public String acreage;
	public String areaName;
	public int brokerPush;
	public int houseId;
	public String houseImgs;
	public int inHouseType;
	public int isReserve;
	public String lookTime;
	public int price;
	public int status;
	public String superTag;
	public String title;
	public int towardType;
	public String towardTypeDesc;
}
