/*
 * Serializable holder for the people in one record. It has three groups of fields prefixed yezhu_,
 * weituo_ and gong_, and each group has a name, a sex int, a phone or number string, an id number,
 * an array of image paths and a _zheng string. Around them are type, doorId, entrustId,
 * clienteleId, dailifang and houseId. A single constructor sets all 26 fields, and toString prints
 * them for logging.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 
 * 人员信息
 * 
 * 
 */
public class ShouFangBean_1 implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;// 收房-》业主个数或者组织信息871-》0874-》1
	public int doorId;//保留字段
	public int entrustId;//委托id
	public int clienteleId;//收房id
	public String dailifang;
	public String yezhu_name;
	public int yezhu_sex;// 1男,0女
	public String yezhu_telephone;
	public String yezhu_shenfenzheng_number;
	public String[] yezhu_shenfenzheng_urls;// 身份证图片
	public String weituo_name;
	public int weituo_sex;// 1男,0女
	public String weituo_guanxi;
	public String weituo_number;
	public String weituo_shenfenzheng_number;
	public String[] weituo_urls;// 身份证图片
	public String gong_name;
	public int gong_sex;// 1男,0女
	public String fene;
	public String gong_telephone;
	public String gong_zjhaoma;// 证件信号
	public String[] gong_urls;// 身份证图片
	public String yezhu_zheng;
	public String gong_zheng;
	public String weituo_zheng;
	public int houseId;

	/**
	 * Takes all 26 values by position. Neighbouring arguments often share a type, such as the four
	 * leading ints or the runs of Strings, so swapping two of them still compiles. The three
	 * _zheng strings come in the order yezhu, gong, weituo, unlike the yezhu, weituo, gong order
	 * of the groups before them.
	 */
	public ShouFangBean_1(int type, int doorId, int entrustId, int clienteleId,
			String dailifang, String yezhu_name, int yezhu_sex,
			String yezhu_telephone, String yezhu_shenfenzheng_number,
			String[] yezhu_shenfenzheng_urls, String weituo_name,
			int weituo_sex, String weituo_guanxi, String weituo_number,
			String weituo_shenfenzheng_number, String[] weituo_urls,
			String gong_name, int gong_sex, String fene,
			String gong_telephone, String gong_zjhaoma, String[] gong_urls,
			String yezhu_zheng, String gong_zheng, String weituo_zheng, int houseId) {
		super();
		this.type = type;
		this.dailifang = dailifang;
		this.doorId = doorId;
		this.entrustId = entrustId;
		this.clienteleId = clienteleId;
		this.yezhu_name = yezhu_name;
		this.yezhu_sex = yezhu_sex;
		this.yezhu_telephone = yezhu_telephone;
		this.yezhu_shenfenzheng_number = yezhu_shenfenzheng_number;
		// The three image arrays are kept by reference, so later changes the caller makes to them
		// show up here.
		this.yezhu_shenfenzheng_urls = yezhu_shenfenzheng_urls;
		this.weituo_name = weituo_name;
		this.weituo_sex = weituo_sex;
		this.weituo_guanxi = weituo_guanxi;
		this.weituo_number = weituo_number;
		this.weituo_shenfenzheng_number = weituo_shenfenzheng_number;
		this.weituo_urls = weituo_urls;
		this.gong_name = gong_name;
		this.gong_sex = gong_sex;
		this.fene = fene;
		this.gong_telephone = gong_telephone;
		this.gong_zjhaoma = gong_zjhaoma;
		this.gong_urls = gong_urls;
		this.yezhu_zheng = yezhu_zheng;
		this.gong_zheng = gong_zheng;
		this.weituo_zheng = weituo_zheng;
		this.houseId = houseId;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order and prints the three arrays through
		// Arrays.toString so their contents appear.
		return "ShouFangBean_1 [type=" + type + ", doorId=" + doorId
				+ ", entrustId=" + entrustId + ", clienteleId=" + clienteleId
				+ ", dailifang=" + dailifang + ", yezhu_name=" + yezhu_name
				+ ", yezhu_sex=" + yezhu_sex + ", yezhu_telephone="
				+ yezhu_telephone + ", yezhu_shenfenzheng_number="
				+ yezhu_shenfenzheng_number + ", yezhu_shenfenzheng_urls="
				+ Arrays.toString(yezhu_shenfenzheng_urls) + ", weituo_name="
				+ weituo_name + ", weituo_sex=" + weituo_sex
				+ ", weituo_guanxi=" + weituo_guanxi + ", weituo_number="
				+ weituo_number + ", weituo_shenfenzheng_number="
				+ weituo_shenfenzheng_number + ", weituo_urls="
				+ Arrays.toString(weituo_urls) + ", gong_name=" + gong_name
				+ ", gong_sex=" + gong_sex + ", fene=" + fene
				+ ", gong_telephone=" + gong_telephone + ", gong_zjhaoma="
				+ gong_zjhaoma + ", gong_urls=" + Arrays.toString(gong_urls)
				+ ", yezhu_zheng=" + yezhu_zheng + ", gong_zheng=" + gong_zheng
				+ ", weituo_zheng=" + weituo_zheng + ", houseId=" + houseId
				+ "]";
	}

}
