package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/** Stand-in for the BeeCloud payment SDK (not served here): the answer to a bill query. */
public class BCQueryBillResult extends BCResult {
	private final Integer resultCode;
	private final String resultMsg;
	private final String errDetail;
	private final BCBillOrder bill;

	public BCQueryBillResult(Integer resultCode, String resultMsg, String errDetail, BCBillOrder bill) {
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
		this.errDetail = errDetail;
		this.bill = bill;
	}

	public Integer getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public String getErrDetail() {
		return errDetail;
	}

	public BCBillOrder getBill() {
		return bill;
	}
}
