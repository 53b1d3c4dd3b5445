/*
 * Holds one entry of the list carried by CunfangListBean.res as public mutable fields,
 * serializable under a fixed serialVersionUID of 1L. Apart from toString it has no logic. The
 * fields after houseId are declared in alphabetical order, and toString follows that order with
 * houseId moved to the end.
 */
package com.ixbevan.beevisitor_borker.bean.cfl;

import java.io.Serializable;

/**
 * 存房列表 --对象
 **/
public class CunfangBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int here, so an absent value reads as 0 rather than null.
     */
    public int houseId;
    public String acreage;
    public int areaId;
    public String aroundDesc;
    public String blockCode;
    public String courtDesc;
    public int courtId;
    public String courtName;
    public int doorId;
    public int entrustId;
    public int entrustType;
    public int entrustUid;
    public String floor;
    public String floorCnt;
    public String houseCode;
    public String houseNum;
    public int identity;
    public String identityDesc;
    /**
     * inHouseTime is kept as a String, so any date handling is left to callers.
     */
    public String inHouseTime;
    public String latitude;
    public String longitude;
    public String mapUrl;
    public int owrSex;
    public String roomTypeDesc;
    public String telephone;
    public String towardTypeDesc;
    public String unitCode;

    public String userName;

    @Override
    public String toString() {
        // Includes every declared field except serialVersionUID. A field added to the class shows
        // up here only if it is also appended to this string.
        return "CunfangBean [acreage=" + acreage + ", areaId=" + areaId
                + ", aroundDesc=" + aroundDesc + ", blockCode=" + blockCode
                + ", courtDesc=" + courtDesc + ", courtId=" + courtId
                + ", courtName=" + courtName + ", doorId=" + doorId
                + ", entrustId=" + entrustId + ", entrustType=" + entrustType
                + ", entrustUid=" + entrustUid + ", floor=" + floor
                + ", floorCnt=" + floorCnt + ", houseCode=" + houseCode
                + ", houseNum=" + houseNum + ", identity=" + identity
                + ", identityDesc=" + identityDesc + ", inHouseTime="
                + inHouseTime + ", latitude=" + latitude + ", longitude="
                + longitude + ", mapUrl=" + mapUrl + ", owrSex=" + owrSex
                + ", roomTypeDesc=" + roomTypeDesc + ", telephone=" + telephone
                + ", towardTypeDesc=" + towardTypeDesc + ", unitCode="
                + unitCode + ", userName=" + userName + ", houseId=" + houseId
                + "]";
    }
}
