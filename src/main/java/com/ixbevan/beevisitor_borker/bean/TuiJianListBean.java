/*
 * BaseListBean subtype whose res list holds TuiJianBean entries; there is no toString override.
 */
package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

public class TuiJianListBean extends BaseListBean {

	public ArrayList<TuiJianBean> res;
}
