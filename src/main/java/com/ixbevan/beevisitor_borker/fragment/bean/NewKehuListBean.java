/*
 * Wraps a list of NewKeHuBean records in res on top of BaseListBean. toString prints the list
 * through ArrayList's own toString.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewKehuListBean extends BaseListBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public ArrayList<NewKeHuBean> res;
	@Override
	public String toString() {
		return "NewKehuListBean [res=" + res + "]";
	}
}
