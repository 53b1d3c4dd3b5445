/*
 * BaseListBean subtype whose res list holds GengJinBean entries; there is no toString override.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class GengjinListBean extends BaseListBean{
	public ArrayList<GengJinBean> res;
}
