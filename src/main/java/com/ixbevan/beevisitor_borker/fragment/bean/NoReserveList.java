/*
 * Serializable record for one house entry tied to an entrust. It has ids, times stored as strings,
 * listing details, and amounts stored as ints. There is no constructor, so each field stays 0 or
 * null until it is set.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;

public class NoReserveList implements Serializable{

	private static final long serialVersionUID = 1L;
		public int brokerId;
		public String createTime;
		public int entrustId;
		public int id;
		public int uid;
		public String updateTime;
		public String acreage;
		public String areaName;
		public int brokerPush;
		public int shortRent;
		public int houseId;
		/**
		 * Kept as a single String, not as an array like the image fields of other beans.
		 */
		public String houseImgs;
		public int inHouseType;
		public int isReserve;
		public String lookTime;
		/**
		 * The price and the amount fields below are whole ints, so they hold no fractional part.
		 */
		public int price;
		public int status;
		public String superTag;
		public String title;
		public int towardType;
		public String towardTypeDesc;
		public int houseType;
		public int monthAmt;
		public int seasonAmt;
		public int halfYearAmt;
		public int yearAmt;
		public int depositAmt;
		public int serviceAmt;
		@Override
		public String toString() {
			// Prints all 28 fields in declaration order, which makes it easy to check against the
			// field list when one is added.
			return "NoReserveList [brokerId=" + brokerId + ", createTime="
					+ createTime + ", entrustId=" + entrustId + ", id=" + id
					+ ", uid=" + uid + ", updateTime=" + updateTime
					+ ", acreage=" + acreage + ", areaName=" + areaName
					+ ", brokerPush=" + brokerPush + ", shortRent=" + shortRent
					+ ", houseId=" + houseId + ", houseImgs=" + houseImgs
					+ ", inHouseType=" + inHouseType + ", isReserve="
					+ isReserve + ", lookTime=" + lookTime + ", price=" + price
					+ ", status=" + status + ", superTag=" + superTag
					+ ", title=" + title + ", towardType=" + towardType
					+ ", towardTypeDesc=" + towardTypeDesc + ", houseType="
					+ houseType + ", monthAmt=" + monthAmt + ", seasonAmt="
					+ seasonAmt + ", halfYearAmt=" + halfYearAmt + ", yearAmt="
					+ yearAmt + ", depositAmt=" + depositAmt + ", serviceAmt="
					+ serviceAmt + "]";
		}
	

}
