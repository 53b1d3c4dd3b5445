/*
 * BaseListBean subtype carrying CityBean entries in res; toString shows only that list.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class CityList extends BaseListBean {
	public ArrayList<CityBean> res;

	@Override
	public String toString() {
		return "CityList [res=" + res + "]";
	}
	
}
