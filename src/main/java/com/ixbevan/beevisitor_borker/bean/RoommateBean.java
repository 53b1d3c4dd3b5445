package com.ixbevan.beevisitor_borker.bean;

/**
 * Entry of HouseBean.roommateList; age and sex are strings, not numeric codes.
 */
public class RoommateBean {
	public String acreage;	// 面积
	public int id;		// 同住id
	public int roomCon;	// 房间状态（1空，0住人）
	public String roomConDesc;	// 房间状态描述
	public String roomNum;	// 住户时间,假如有多个用逗号隔开
	public int houseId;	// 房屋id
	public String age;	// 年龄
	public String sex;	// 住户性别
	public String vocation;
	public String createTime;	// 创建时间（固定）
	
}
