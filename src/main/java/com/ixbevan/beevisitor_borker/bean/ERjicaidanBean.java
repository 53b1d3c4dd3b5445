/*
 * Plain public-field holder; it is the item type that CanDanList_2 carries in res.
 */
package com.ixbevan.beevisitor_borker.bean;

/**
 *获得经纪人预约单的所有的二级菜单
 */
public class ERjicaidanBean {
	public int reserveId;
	public String reserveCode;
	public String orderNos;
	public String reserveStatus;
	public String integral;
	public String parentValue;
	public String seachKey;
	public int balance;

}
