package com.ixbevan.beevisitor_borker.bean;

/**
 * entrustType here has only 0 seller and 1 renter; telephone and userNumber are separate string
 * fields.
 */
public class TuiJianBean {

	public String createTime;	     //创建时间（固定）
	public int doorId;	     //门牌号ID
	public int  entrustId;	    //点检id
	public int  entrustType;	    //委托类型（固定）：0卖方，1租方
	public int  entrustUid;	    //委托人ID
	public String userName;	//委托人昵称
	public String telephone;	    //电话
	public String inHouseTime;	    //入住时间（固定）
	public String lookTime;	                               //  预约看房时间（固定）
	public String userNumber;	    //手机号
	public int areaId;	    //区域id
	public String areaName;	    //区域名
	public String regionName;	    //所属板块名称
	public boolean isSelect;	    //是否选中推荐（本地）
}
