/*
 * Plain holder for one map point: coordinates and distance as Strings, plus minPrice, totalNum and
 * courtId.
 */
package com.ixbevan.beevisitor_borker.bean;

public class HouseMapBean {
	
	public String distance;
	public String latitude;
	public String longitude;
	public int minPrice;
	public String querySet;
	public int totalNum;
	public int courtId;
}
