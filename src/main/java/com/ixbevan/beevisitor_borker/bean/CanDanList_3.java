/*
 * BaseListBean subtype whose res list holds SanjicaidanBean items; toString prints only res,
 * labelled CanDanList.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class CanDanList_3 extends BaseListBean {
	public ArrayList<SanjicaidanBean> res;

	@Override
	public String toString() {
		return "CanDanList [res=" + res + "]";
	}
	
}
