/*
 * BaseListBean subtype holding YesReserveBean items in res with a totalNum; there is no toString
 * override.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class HistroyListLookBean extends BaseListBean{

	public ArrayList<YesReserveBean> res;
	public int totalNum;// 带看记录总数
}
