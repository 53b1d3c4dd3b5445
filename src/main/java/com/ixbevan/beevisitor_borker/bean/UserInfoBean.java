/*
 * Serializable holder for the logged-in agent's profile and token. It has getters only, so the
 * class itself never changes a field after construction.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

/**
 * 登录的经纪人，字段名与 user/login 返回的 res 一致
 */
public class UserInfoBean implements Serializable {
	/**
	 * A fixed value keeps serialized copies readable while the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int uid;
	/**
	 * Returned by getToken; toString leaves it out.
	 */
	private String token;
	private int sex;// 0女 1男
	private int areaId;
	private String areaName;
	private String regionName;
	private String telephone;
	private String userName;
	private String userNumber;
	private String headImg;

	public int getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public int getSex() {
		return sex;
	}

	public int getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getRegionName() {
		return regionName;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public String getHeadImg() {
		return headImg;
	}

	@Override
	public String toString() {
		// Lists only identity and location fields; token, sex, areaId and headImg are left out.
		return "UserInfoBean [uid=" + uid + ", userName=" + userName + ", userNumber=" + userNumber + ", telephone="
				+ telephone + ", regionName=" + regionName + ", areaName=" + areaName + "]";
	}
}
