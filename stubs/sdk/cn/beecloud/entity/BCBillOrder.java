/*
 * Nothing sets these fields, so each getter gives null, unlike the SDK's bills, which carry a
 * query's data.
 */
package cn.beecloud.entity;

import java.util.Map;

/** Stand-in for the BeeCloud payment SDK (not served here): a bill as a query reports it. */
public class BCBillOrder {
	private String id;
	private String billNum;
	private Integer totalFee;
	private String channel;
	private String subChannel;
	private Boolean payResult;
	private String tradeNum;
	private Boolean revertResult;
	private Long createdTime;
	private Map<String, Object> optional;
	private Boolean refundResult;
	private String messageDetail;

	public String getId() {
		return id;
	}

	public String getBillNum() {
		return billNum;
	}

	public Integer getTotalFee() {
		return totalFee;
	}

	public String getChannel() {
		return channel;
	}

	public String getSubChannel() {
		return subChannel;
	}

	public Boolean getPayResult() {
		return payResult;
	}

	public String getTradeNum() {
		return tradeNum;
	}

	public Boolean getRevertResult() {
		return revertResult;
	}

	public Long getCreatedTime() {
		return createdTime;
	}

	public Map<String, Object> getOptional() {
		return optional;
	}

	public Boolean getRefundResult() {
		return refundResult;
	}

	public String getMessageDetail() {
		return messageDetail;
	}
}
