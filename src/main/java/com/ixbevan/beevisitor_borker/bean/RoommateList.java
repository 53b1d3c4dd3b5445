/*
 * BaseListBean subtype whose list is named roommateList rather than res; toString prints that
 * list.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class RoommateList extends BaseListBean {
	public ArrayList<RoommateBean> roommateList;

	@Override
	public String toString() {
		return "RoommateList [roommateList=" + roommateList + "]";
	}
}
