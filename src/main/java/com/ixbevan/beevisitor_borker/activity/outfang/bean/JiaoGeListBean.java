/*
 * Extends BaseListBean with res, a list of JiaoGeBean entries.
 */
package com.ixbevan.beevisitor_borker.activity.outfang.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class JiaoGeListBean extends BaseListBean {
	public ArrayList<JiaoGeBean> res;
}
