/*
 * Serializable holder for payment terms: pay_way, qizuriqi, rentFreePayMod, mianzujine, mianzuqi,
 * daili_year and agentAmtList, all set by one constructor.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;

/**
 * 
 * 价格信息
 * 
 * 
 */
public class ShouFangBean_3 implements Serializable {
	private static final long serialVersionUID = 1L;
	public int pay_way;// 付款方式 月付1，季付2，半年3，年付4
	public String qizuriqi;
	public int rentFreePayMod;
	public String mianzujine;// 免租金额
	public String mianzuqi;
	public String daili_year;// 代理年限
	/**
	 * Kept as one String, not as a collection.
	 */
	public String agentAmtList;// 委托金额list
	/**
	 * Parameters follow the field order, and nothing is checked, so a pay_way outside 1 to 4 is
	 * stored as given.
	 */
	public ShouFangBean_3(int pay_way, String qizuriqi, int rentFreePayMod,
			String mianzujine, String mianzuqi, String daili_year,
			String agentAmtList) {
		super();
		this.pay_way = pay_way;
		this.qizuriqi = qizuriqi;
		this.rentFreePayMod = rentFreePayMod;
		this.mianzujine = mianzujine;
		this.mianzuqi = mianzuqi;
		this.daili_year = daili_year;
		this.agentAmtList = agentAmtList;
	}
}
