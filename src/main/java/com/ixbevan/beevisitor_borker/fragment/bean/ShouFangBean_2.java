/*
 * Serializable holder that its constructor fills with five strings, two arrays of image paths and
 * the int diya. It has no toString, so printing it gives only the default class name and hash.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;

/**
 * 
 * 房产信息
 * 
 * 
 */
public class ShouFangBean_2 implements Serializable {

	private static final long serialVersionUID = 1L;
	public String fangchangzhenghao;
	public String zhengjian_mingcheng;
	public String[] shenfenzheng;//证件照
	public int diya;// 是否有抵押
	public String khyinhang;
	public String yinhangkahao;
	public String huzhu_name;
	public String[] yhkzhaopian;//银行卡照片

	/**
	 * Parameters follow the field order, and both arrays are kept by reference rather than copied.
	 */
	public ShouFangBean_2(String fangchangzhenghao, String zhengjian_mingcheng,
			String[] shenfenzheng, int diya, String khyinhang,
			String yinhangkahao, String huzhu_name, String[] yhkzhaopian) {
		super();
		this.fangchangzhenghao = fangchangzhenghao;
		this.zhengjian_mingcheng = zhengjian_mingcheng;
		this.shenfenzheng = shenfenzheng;
		this.diya = diya;
		this.khyinhang = khyinhang;
		this.yinhangkahao = yinhangkahao;
		this.huzhu_name = huzhu_name;
		this.yhkzhaopian = yhkzhaopian;
	}

}
