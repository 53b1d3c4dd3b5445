/*
 * BaseListBean subtype carrying YeZhuKeHuBean entries in res with totalNum; toString prints only
 * res.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class WeiTuoInfoBean extends BaseListBean{
	
	public ArrayList<YeZhuKeHuBean> res;
	public int totalNum;
	@Override
	public String toString() {
		return "WeiTuoInfoBean [res=" + res + "]";
	}

}
