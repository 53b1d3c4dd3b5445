/*
 * Serializable holder of five int fields, used as the element type of
 * MotifyHeTongBean.agentAmtlist.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

public class AgentAmtlist implements Serializable {

	private static final long  serialVersionUID = 1L;
	public int accHouseId;

	public int agentAmt;

	public int agentYear;

	public int insRentFreeAmt;

	public int yearNum;

}
