/*
 * Extends BaseListBean and adds res, an ArrayList of CunfangBean entries that stays null until
 * assigned.
 */
package com.ixbevan.beevisitor_borker.bean.cfl;

import com.ixbevan.tools.request.bean.BaseListBean;

import java.util.ArrayList;

/**
 * 存房列表
 */
public class CunfangListBean extends BaseListBean {

    public ArrayList<CunfangBean> res;

}
