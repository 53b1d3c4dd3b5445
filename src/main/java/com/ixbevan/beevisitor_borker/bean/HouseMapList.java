/*
 * BaseListBean subtype whose res list holds HouseMapBean points; toString prints just that list.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class HouseMapList extends BaseListBean {
	public ArrayList<HouseMapBean> res;

	@Override
	public String toString() {
		return "HouseMapList [res=" + res + "]";
	}
	
}
