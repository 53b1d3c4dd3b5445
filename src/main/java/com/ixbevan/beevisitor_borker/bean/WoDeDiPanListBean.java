/*
 * BaseListBean subtype holding MySpaceBean entries in res plus a totalNum count.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class WoDeDiPanListBean extends BaseListBean{
	
	public ArrayList<MySpaceBean> res;
	public int totalNum;
}
