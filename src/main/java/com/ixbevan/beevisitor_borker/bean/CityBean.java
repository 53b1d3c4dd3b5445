/*
 * Plain holder pairing area, city and region ids with their names.
 */
package com.ixbevan.beevisitor_borker.bean;

public class CityBean {

	public int areaId;
	public String areaName;
	public int cityId;
	public String cityName;
	public int regionId;
	public String regionName;
}
