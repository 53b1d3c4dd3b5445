/*
 * Plain holder for one customer's management details: ids, contact and source fields, a head
 * image, and two reservation lists. Unlike NewKeHuBean it does not implement Serializable, and
 * with no constructor every field starts at 0 or null.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;

import java.util.List;

public class NewKehuManagerListBean{
	
		public int areaId;
		public int brokerId;
		public String checkIn;
		public String createTime;
		public int entrustUid;
		public int entrustId;
		public int inputUserId;
		public List<YesReserveBean> noReserveList;
		public String telephone;
		public int uid;
		public String userName;
		public String headImg;
		public String userNumber;
		public String userSource;
		public List<YesReserveList> yesReserveList;
		@Override
		public String toString() {
			// Both lists are printed through List's toString, so each element's own toString
			// decides that part of the output, and a null list prints as null.
			return "NewKehuManagerListBean [areaId=" + areaId + ", brokerId="
					+ brokerId + ", checkIn=" + checkIn + ", createTime="
					+ createTime + ", entrustUid=" + entrustUid
					+ ", entrustId=" + entrustId + ", inputUserId="
					+ inputUserId + ", noReserveList=" + noReserveList
					+ ", telephone=" + telephone + ", uid=" + uid
					+ ", userName=" + userName + ", headImg=" + headImg
					+ ", userNumber=" + userNumber + ", userSource="
					+ userSource + ", yesReserveList=" + yesReserveList + "]";
		}
		
	

}
