/*
 * Serializable holder of six public values that the constructor sets in one call, with payway as
 * an int and the rest as strings.
 */
package com.ixbevan.beevisitor_borker.activity.outfang.bean;

import java.io.Serializable;

public class ChuFangBean_2 implements Serializable {
    public ChuFangBean_2(String qiziriqi, String zulin_year, String yue_jin, int payway, String yajin, String service_fei) {
        this.qiziriqi = qiziriqi;
        this.zulin_year = zulin_year;
        this.yue_jin = yue_jin;
        this.payway = payway;
        this.yajin = yajin;
        this.service_fei = service_fei;
    }
	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	public String qiziriqi;
	public String zulin_year;
	public String yue_jin;
	public int payway;
	public String yajin;
	public String service_fei;
}
