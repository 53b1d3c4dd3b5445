/*
 * BaseListBean subtype whose res list holds MiscTypeBean entries; toString prints only res.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class MiscTypeList extends BaseListBean {
	public ArrayList<MiscTypeBean> res;

	@Override
	public String toString() {
		return "MiscTypeList [res=" + res + "]";
	}
	
}
