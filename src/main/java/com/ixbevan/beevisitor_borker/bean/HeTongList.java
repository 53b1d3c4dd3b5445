/*
 * BaseListBean subtype carrying HeTongBean rows in res plus a totalNum count; toString prints only
 * res.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class HeTongList extends BaseListBean{
	
	public ArrayList<HeTongBean> res;
	public int totalNum;// 总数量
	
	@Override
	public String toString() {
		return "HeTongList [res=" + res + "]";
	}
}
