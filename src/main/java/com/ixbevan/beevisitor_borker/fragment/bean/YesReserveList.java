/*
 * Serializable record of one reservation under an entrust, holding entrustId, lookHouseCnt,
 * lookTime, restDays and houseImgs. restDays is a String here, as in NewKeHuBean.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;

public class YesReserveList implements Serializable{

	private static final long serialVersionUID = 1L;
	public int entrustId;
	public int lookHouseCnt;
	public String lookTime;
	public String restDays;
	public String houseImgs;
	@Override
	public String toString() {
		// Prints all five fields in declaration order.
		return "YesReserveList [entrustId=" + entrustId + ", lookHouseCnt="
				+ lookHouseCnt + ", lookTime=" + lookTime + ", restDays="
				+ restDays + ", houseImgs=" + houseImgs + "]";
	}
	
}
