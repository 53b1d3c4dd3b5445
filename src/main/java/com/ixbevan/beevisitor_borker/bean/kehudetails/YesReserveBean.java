/*
 * Holds one matched listing as public mutable fields, serializable under a fixed serialVersionUID
 * of 1L. It carries every field of NoReserveBean and adds entrustId, shortRent, houseType and six
 * int amounts. It is the element type of both KeHuDetailsBean.yesReserveList and
 * YesReserveListBean.res.
 */
package com.ixbevan.beevisitor_borker.bean.kehudetails;

import java.io.Serializable;

/**
 * 客户二级详情 ---已匹配房源实体类
 */
public class YesReserveBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String acreage;
    public String areaName;
    public int brokerPush;
    public int shortRent;
    public int houseId;
    public int entrustId;
    public String houseImgs;
    public int inHouseType;
    public int isReserve;
    public String lookTime;
    public int price;
    public int status;
    public String superTag;
    public String title;
    public int towardType;
    public String towardTypeDesc;
    public int houseType;
    /**
     * The amount fields are ints, so an amount missing from the data reads as 0 and cannot be told
     * apart from a real zero.
     */
    public int monthAmt;
    public int seasonAmt;
    public int halfYearAmt;
    public int yearAmt;
    public int depositAmt;
    public int serviceAmt;

    @Override
    public String toString() {
        // Lists every declared field except serialVersionUID, in declaration order.
        return "YesReserveBean [acreage=" + acreage + ", areaName=" + areaName
                + ", brokerPush=" + brokerPush + ", shortRent=" + shortRent
                + ", houseId=" + houseId + ", entrustId=" + entrustId
                + ", houseImgs=" + houseImgs + ", inHouseType=" + inHouseType
                + ", isReserve=" + isReserve + ", lookTime=" + lookTime
                + ", price=" + price + ", status=" + status + ", superTag="
                + superTag + ", title=" + title + ", towardType=" + towardType
                + ", towardTypeDesc=" + towardTypeDesc + ", houseType="
                + houseType + ", monthAmt=" + monthAmt + ", seasonAmt="
                + seasonAmt + ", halfYearAmt=" + halfYearAmt + ", yearAmt="
                + yearAmt + ", depositAmt=" + depositAmt + ", serviceAmt="
                + serviceAmt + "]";
    }
}
