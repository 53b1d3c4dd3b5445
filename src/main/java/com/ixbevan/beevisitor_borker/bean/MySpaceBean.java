/*
 * Serializable flat record of one entry: court, block, unit and house codes, the entrust ids and
 * type, client name, telephone and sex, pauseDays and a status description. WoDeDiPanListBean
 * carries a list of these.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

public class MySpaceBean  implements Serializable{

	
		private static final long  serialVersionUID = 1L;
		public String createTime;
		public int entrustId;
		public int entrustType;
		public int entrustUid;
		public String houseCode;
		
		public int identity;
		public int doorId;// 门牌号id
		public int owrSex;
		public int pauseDays;
		public String telephone;
		public String userName;
		public String blockCode;
		public int courtId;
		
		/**
		 * Prints all sixteen fields, including courtName, unitCode and turfStatusDesc, which are
		 * declared below it; where a field is declared does not change the output.
		 */
		@Override
		public String toString() {
			return "MySpaceBean [courtName=" + courtName + ", createTime=" + createTime + ", doorId=" + doorId + ", entrustId=" + entrustId + ", entrustType=" + entrustType + ", entrustUid="
					+ entrustUid + ", houseCode=" + houseCode + ", identity=" + identity + ", owrSex=" + owrSex + ", pauseDays=" + pauseDays + ", telephone=" + telephone + ", userName="
					+ userName + ", blockCode=" + blockCode + ", courtId=" + courtId + ", unitCode=" + unitCode + ", turfStatusDesc=" + turfStatusDesc + "]";
		}
		public String courtName;
		public String unitCode;
		
		public String turfStatusDesc;

}
