/*
 * Flat public-field record for one contract row, combining contract codes, the address parts
 * (court, block, unit, house code), client identity and contact fields, and listing details such
 * as acreage, images, price, tags and orientation. HeTongList carries a list of these. toString
 * prints every field in declaration order, so a new field stays out of the output until it is
 * added there.
 */
package com.ixbevan.beevisitor_borker.bean;

public class HeTongBean {
	
	
	public int areaId;			//区域ID
	public String blockCode;		//座
	public String contracCode;		//合同号
	public int contractId;		//（固定）：合同ID
	/**
	 * Only codes 1 to 4 are named. The entrustType note below ties rent entrusts to codes 2 to 4.
	 */
	public int contractType;		//合同类型：1正租，2短租，3托管，4同住	
	public int courtId;			//小区id
	public String courtName;		//小区
	public int doorId;    //门牌号ID
	public int entrustId;			//点检id
	public int entrustType;		//委托类型（固定）：0卖方，1租方（租方：合同类型，2短租，3托管，4同住）
	public int entrustUid;		//委托人
	public String houseCode;		//房间
	public String houseNum;		//几室
	public int identity;			//身份：1主卖，2共卖，3亲戚，4朋友，
	public String identityDesc;	//身份描述
	public String inHouseTime;		//入住时间
	public int owrSex;			//客户性别：1男，2女
	public int status;			//状态：0暂存，1认定委托
	public String telephone;		//电话
	public String unitCode;		//单元
	public String userName;		//客户姓名
	public String acreage;				//面积
	public String areaName;			//区域
	public int houseId;			//房屋ID
	public String houseImgs;		//房屋图片
	public int houseType;			//委托种类：1卖方，2租方
	public int price;
	/**
	 * Same name as the HouseBean field that ZhengZuHouseMapAdapter splits on commas into up to
	 * three tags. Nothing in this class splits it.
	 */
	public String superTag;		//房源亮点
	public String title;		//房源特点(标题)
	public int towardType;		//朝向类型
	public String towardTypeDesc;	//朝向描述
	public int fee;  //代理费  
	
	
	@Override
	public String toString() {
		return "HeTongBean [areaId=" + areaId + ", blockCode=" + blockCode + ", contracCode=" + contracCode + ", contractId=" + contractId + ", contractType="
				+ contractType + ", courtId=" + courtId + ", courtName=" + courtName + ", doorId=" + doorId + ", entrustId=" + entrustId + ", entrustType="
				+ entrustType + ", entrustUid=" + entrustUid + ", houseCode=" + houseCode + ", houseNum=" + houseNum + ", identity=" + identity
				+ ", identityDesc=" + identityDesc + ", inHouseTime=" + inHouseTime + ", owrSex=" + owrSex + ", status=" + status + ", telephone=" + telephone
				+ ", unitCode=" + unitCode + ", userName=" + userName + ", acreage=" + acreage + ", areaName=" + areaName + ", houseId=" + houseId
				+ ", houseImgs=" + houseImgs + ", houseType=" + houseType + ", price=" + price + ", superTag=" + superTag + ", title=" + title + ", towardType="
				+ towardType + ", towardTypeDesc=" + towardTypeDesc + ", fee=" + fee + "]";
	}
	
}
