/*
 * BaseListBean subtype carrying HouseBean entries in res plus totalNum; toString prints only res.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class HouseList extends BaseListBean {
	public ArrayList<HouseBean> res;
	public int totalNum;// 房源总数量

	@Override
	public String toString() {
		return "HouseList [res=" + res + "]";
	}
}
