/*
 * Extends BaseListBean with res, an ArrayList of YesReserveBean entries that stays null until
 * assigned.
 */
package com.ixbevan.beevisitor_borker.bean.kehudetails;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

/**
 * 客户二级详情 ---已匹配房源列表
 */
public class YesReserveListBean extends BaseListBean {

    public ArrayList<YesReserveBean> res;
}
