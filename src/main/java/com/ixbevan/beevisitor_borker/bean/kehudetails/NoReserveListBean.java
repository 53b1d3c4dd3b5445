/*
 * Extends BaseListBean with res, an ArrayList of NoReserveBean entries that stays null until
 * assigned.
 */
package com.ixbevan.beevisitor_borker.bean.kehudetails;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

/**
 * 未预约看房 列表
 */
public class NoReserveListBean extends BaseListBean {

	public ArrayList<NoReserveBean> res;

}
