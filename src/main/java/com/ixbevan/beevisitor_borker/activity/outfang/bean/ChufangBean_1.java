/*
 * Serializable holder of seventeen public values, and its only constructor takes every one of
 * them, so a caller must supply all seventeen at once.
 */
package com.ixbevan.beevisitor_borker.activity.outfang.bean;

import java.io.Serializable;

public class ChufangBean_1 implements Serializable {
	public String chengzuName;
	public String chengzu_telephone;
	public String chengzu_zhengjian_number;
	public String chengzu_zhengjian_name;
	public String jinjiName;
	public String jj_tel;
	public int jj_sex;
	/**
	 * Keeps the caller's array reference itself, so later changes to that array show in this
	 * object.
	 */
	public String[] str;
	public String houseId;
	public int chengzu_sex;
	public int clienteleId;
	public int entrustId;
	public String zulin_yongtu;
	public String ruzhu_count;
	public String ruzhu_shangxian;
	public String jj_guanxi;
	public String dailifang;
	/**
	 * The parameter order differs from the field order, and many neighbouring parameters share a
	 * type, so swapped String or int arguments still compile; match each call against this list.
	 */
	public ChufangBean_1(int entrustId,int clienteleId,String houseId,String dailifang,String chengzuName, int chengzu_sex,
      String chengzu_telephone,  String chengzu_zhengjian_name, 
      String chengzu_zhengjian_number, String[] str,String jinjiName,int jj_sex, String jj_guanxi,String jj_tel,String zulin_yongtu,String ruzhu_count,String ruzhu_shangxian) {
		this.entrustId = entrustId;
		this.dailifang = dailifang;
	
		this.clienteleId = clienteleId;
		this.houseId = houseId;
		this.chengzuName = chengzuName;
		this.chengzu_sex = chengzu_sex;
		this.chengzu_telephone = chengzu_telephone;
		this.chengzu_zhengjian_name = chengzu_zhengjian_name;
		this.chengzu_zhengjian_number = chengzu_zhengjian_number;
		this.str = str;
		this.jinjiName = jinjiName;
		this.jj_guanxi = jj_guanxi;
		this.jj_sex = jj_sex;
		this.jj_tel = jj_tel;
		this.zulin_yongtu = zulin_yongtu;
		this.ruzhu_count = ruzhu_count;
		this.ruzhu_shangxian = ruzhu_shangxian;
	}
}
