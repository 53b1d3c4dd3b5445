/*
 * Holder for a related house with id, image, type and shortRent; HouseBean.reHouseList holds
 * these.
 */
package com.ixbevan.beevisitor_borker.bean;

public class RehouseBean {

	public int reHouseId;
	public String reHouseImg;
	public int reHouseType;
	public int shortRent;
}
