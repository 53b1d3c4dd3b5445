/*
 * Serializable flat record of one house entry with viewing data such as lookTime and isReserve.
 * entrustId is a String here, while HouseBean declares it as an int.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

public class HistoryBean  implements Serializable{
	private static final long  serialVersionUID = 1L;
	public int houseId;
	public int houseType;
	public String superTag;
	public String  acreage;
	public int towardType;
	public String areaName;
	public String title;
	public int price;
	public String towardTypeDesc;
	public String entrustId;
	public String entrustUid;
	public int brokerPush;
	public int status;
	public String houseImgs;
	public int inHouseType;
	public String lookTime;
	public int isReserve;
}
