package com.ixbevan.beevisitor_borker.bean;

/**
 * The type keeps the spelling LoactionBean; LocationListBean refers to it by that name.
 */
public class LoactionBean {

	public String blockCode;	 //座
    public int courtId;		//小区ID
    public String houseCode;		//门牌code
    public String courtName;	//小区
    public String floor;   //0:无楼层
    public String unitCode;	//单元
    public int doorId;		//门牌号ID

}
