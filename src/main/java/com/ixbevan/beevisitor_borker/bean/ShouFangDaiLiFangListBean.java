/*
 * BaseListBean subtype carrying DaiLiBean entries in res; toString prints only that list.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class ShouFangDaiLiFangListBean extends BaseListBean {
	public ArrayList<DaiLiBean> res;

	@Override
	public String toString() {
		return "ShouFangDaiLiFangListBean [res=" + res + "]";
	}

}
