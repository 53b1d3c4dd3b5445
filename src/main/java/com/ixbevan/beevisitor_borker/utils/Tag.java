/*
 * Defines sixteen distinct int codes, numbered 0x01 through 0x10 in order, used to tell cases
 * apart by value. Because every value is unique, any of them can be compared or switched on
 * without clashing; a new one needs a value not yet taken, such as 0x11.
 */
package com.ixbevan.beevisitor_borker.utils;

public class Tag {

	/** 忘记密码 */
	public final static int FORGETPSD = 0x01;
	/**
	 * Value 2, which follows FORGETPSD in the sequence.
	 */
	public final static int YEZHUWEITUODETAILS = 0x02;
	/** 收房合同跳转 */
	public final static int SHOUFANG_HETONG = 0x03;
	/** 跟进记录fragment */
	public final static int GENGJIN_JILUFRAGMENT = 0x04;
	/** 看房预约 */
	public final static int LOOK_YUYUE = 0x05;
	/**
	 * Value 6.
	 */
	public final static int HIETORY_KANFANG = 0x06;
	/**
	 * Value 7.
	 */
	public final static int CUNFANG_LIANG = 0x07;
	/** 更改个人信息 */
	public final static int CHANGE_INFO = 0x08;
	/** 关于我 */
	public final static int ABOUTME = 0x09;
	/** 意见反馈 */
	public final static int YIJIAN_FANKUI = 0x0A;

	/** 房源推荐 */
	public final static int FANGYUAN_TUIJIAN = 0x0B;
	/** 修改密码 */
	public final static int MODIFYPSD = 0x0C;
	/** 合同详情 */
	public final static int HETONG_DETAILS = 0x0D;
	/** 支付比例选择 */
	public final static int ZHIFU_CHOOSE = 0x0E;
	/** 合同修改 */
	public final static int HETONG_MOTIFY = 0x0F;
	/** 合同查询页面 */
	public final static int HETONG_CHUN_YEMIAN = 0x10;
}
