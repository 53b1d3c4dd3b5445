/*
 * Groups one customer's entrust and contact fields with yesReserveList, a list of YesReserveBean
 * entries. Unlike those entries, this class is not Serializable, and the list is null until
 * assigned.
 */
package com.ixbevan.beevisitor_borker.bean.kehudetails;

import java.util.ArrayList;

/**
 * 客户二级详情
 */
public class KeHuDetailsBean {

	/**基本信息**/
	public int entrustId;
	public int areaId;
	public int courtId;
	public int doorId;
	public String createTime;
	public String inHouseTime;
	public String lookTime;
	public String residualTime;
	public int identity;
	public int entrustType;
	public int entrustUid;
	
	public String regionName;
	public String areaName;
	public String telephone;
	public String userName;
	public String userNumber;
	
	/**已匹配房源详情**/
	public ArrayList<YesReserveBean> yesReserveList;
}
