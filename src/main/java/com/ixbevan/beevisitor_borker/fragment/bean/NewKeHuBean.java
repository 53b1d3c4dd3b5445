/*
 * Serializable record for one customer, with public fields and no constructor, so fields start at
 * 0 or null. NewKehuListAdapter shows userName, checkIn and restDays, dials telephone, and passes
 * the whole bean in an Intent.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;

public class NewKeHuBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
		public int areaId;
		public int brokerId;
		/**
		 * The list adapter cuts this to its first 10 characters, so it needs at least that many.
		 */
		public String checkIn;
		public String createTime;
		public int entrustUid;
		public int inputUserId;
		public String restDays;
		public String telephone;
		public int uid;
		public String userName;
		public String userSource;
		@Override
		public String toString() {
			return "NewKeHuBean [areaId=" + areaId + ", brokerId=" + brokerId
					+ ", checkIn=" + checkIn + ", createTime=" + createTime
					+ ", entrustUid=" + entrustUid + ", inputUserId="
					+ inputUserId + ", restDays=" + restDays + ", telephone="
					+ telephone + ", uid=" + uid + ", userName=" + userName
					+ ", userSource=" + userSource + "]";
		}
		

}
