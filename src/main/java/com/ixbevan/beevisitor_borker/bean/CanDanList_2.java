/*
 * BaseListBean subtype whose res list holds ERjicaidanBean items; toString prints only res,
 * labelled CanDanList.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class CanDanList_2 extends BaseListBean {
	public ArrayList<ERjicaidanBean> res;

	@Override
	public String toString() {
		return "CanDanList [res=" + res + "]";
	}
	
}
