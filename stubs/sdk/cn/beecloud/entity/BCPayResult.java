/*
 * Only stores the five constructor values; each getter returns its value exactly as given, null
 * included.
 */
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/** Stand-in for the BeeCloud payment SDK (not served here): the outcome of a payment request. */
public class BCPayResult extends BCResult {
	private final String result;
	private final Integer errCode;
	private final String errMsg;
	private final String detailInfo;
	private final String id;

	public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo, String id) {
		this.result = result;
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.detailInfo = detailInfo;
		this.id = id;
	}

	public String getResult() {
		return result;
	}

	public Integer getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	public String getId() {
		return id;
	}
}
