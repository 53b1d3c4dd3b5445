/*
 * Holds one record's details as public mutable fields with no logic, serializable under a fixed
 * serialVersionUID of 1L. Unset int fields read as 0 and unset String fields as null.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

public class YeZhuDetailsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int identity;
    public String identityDesc;

    /**
     * Floor count, floor and acreage, and longitude and latitude below, are kept as Strings, so
     * callers must parse them before any arithmetic.
     */
    public String floorCnt;
    public String floor;
    public String acreage;
    public String roomTypeDesc;
    public String towardTypeDesc;

    public int ownerId;
    public int entrustId;


    public int entrustType;/**委托类型**/
    public int entrustUid;/**委托人**/
    public int courtId;/**楼盘id**/
    public int doorId;
    public int owrSex;
    public String courtName;
    public String aroundDesc;
    public String courtDesc;
    public String mapUrl;
    public String houseNum;
    public String telephone;
    public String userName;
    public String blockCode;
    public String unitCode;
    public String houseCode;
    public String userNumber;
    public String createTime;
    public String longitude;
    public String latitude;
    public String owrTelephone;
    /**
     * houseId is a String here, while YeZhuKeHuBean and CunfangBean declare it as int.
     */
    public String houseId;

    @Override
    public String toString() {
        // Null String fields print as "null". owrSex, owrTelephone and houseId are not included,
        // so they never show in this output.
        return "YeZhuDetailsBean [acreage=" + acreage + ", aroundDesc=" + aroundDesc
                + ", courtDesc=" + courtDesc + ", courtId=" + courtId
                + ", courtName=" + courtName + ", createTime=" + createTime
                + ", doorId=" + doorId + ", entrustId=" + entrustId
                + ", entrustType=" + entrustType + ", entrustUid=" + entrustUid
                + ", floor=" + floor + ", floorCnt=" + floorCnt
                + ", houseNum=" + houseNum + ", identity=" + identity
                + ", identityDesc=" + identityDesc + ", latitude=" + latitude
                + ", longitude=" + longitude + ", mapUrl=" + mapUrl
                + ", ownerId=" + ownerId + ", roomTypeDesc=" + roomTypeDesc
                + ", telephone=" + telephone + ", towardTypeDesc=" + towardTypeDesc
                + ", userName=" + userName + ", userNumber=" + userNumber
                + ", blockCode=" + blockCode + ", unitCode=" + unitCode
                + ", houseCode=" + houseCode + "]";
    }
}
