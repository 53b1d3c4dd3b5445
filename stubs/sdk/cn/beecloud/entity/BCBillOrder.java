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

	private String getId() {
		return id;
	}

	private String getBillNum() {
		return billNum;
	}

	private Integer getTotalFee() {
		return totalFee;
	}

	private String getChannel() {
		return channel;
	}

	private String getSubChannel() {
		return subChannel;
	}

	private Boolean getPayResult() {
		return payResult;
	}

	private String getTradeNum() {
		return tradeNum;
	}

	private Boolean getRevertResult() {
		return revertResult;
	}

	private Long getCreatedTime() {
		return createdTime;
	}

	private Map<String, Object> getOptional() {
		return optional;
	}

	private Boolean getRefundResult() {
		return refundResult;
	}

	private String getMessageDetail() {
		return messageDetail;
	}
}
