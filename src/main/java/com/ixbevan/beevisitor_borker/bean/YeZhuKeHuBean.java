/*
 * Carries one customer entry as public mutable fields with no logic, serializable under a fixed
 * serialVersionUID of 1L. With no toString override, printing it shows only the class name and
 * hash.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

public class YeZhuKeHuBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int entrustId;/**该客户在该经纪人的委托id**/
    public String userName;
    public int owrSex;
    public String userNumber;
    public int inHouseBag;
    public String telephone;
    public String regionName;
    public String lookTime;
    public String createTime;
    public String courtName;
    public String houseNum;
    public String grabTime;
    public String inTime;
    public String entrustTime;
    public String houseImgUrls;
    public String residualTime;

    public int identity;
    public int number;
    public int entrustType;
    public int areaId;
    public int doorId;
    /**
     * houseId is an int here, unlike the String in YeZhuDetailsBean.
     */
    public int houseId;
    public String areaName;

    public int entrustUid;
}
