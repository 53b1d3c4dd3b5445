/*
 * BaseListBean subtype carrying LoactionBean entries in res; there is no toString override.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class LocationListBean extends BaseListBean {
	public ArrayList<LoactionBean> res;

}
