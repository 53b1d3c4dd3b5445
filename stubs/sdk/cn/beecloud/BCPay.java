package cn.beecloud;

import android.content.Context;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.Map;

/**
 * Stand-in for the BeeCloud payment SDK (a billing service, not served here). No payment channel
 * is reachable, so every request answers unpaid, off the UI thread as the SDK does: UnionPay with
 * its plug-in not installed, the others with the channel unavailable. No WeChat app is installed.
 */
public class BCPay {
	private static BCPay instance = new BCPay();

	public static class PayParams {
		public BCReqParams.BCChannelTypes channelType;
		public String billTitle;
		public Integer billTotalFee;
		public String billNum;
	}

	public static void initWechatPay(Context context, String wxAppId) {
	}

	public static BCPay getInstance(Context context) {
		return instance;
	}

	public static boolean isWXAppInstalledAndSupported() {
		return false;
	}

	public static boolean isWXPaySupported() {
		return false;
	}

	public static void clear() {
	}

	public static void detachWechat() {
	}

	public static void detachBaiduPay() {
	}

	public void reqPaymentAsync(PayParams params, BCCallback callback) {
		unpaid(params.channelType, callback);
	}

	public void reqWXPaymentAsync(String title, Integer totalFee, String billNum, Map<String, String> optional,
			BCCallback callback) {
		unpaid(BCReqParams.BCChannelTypes.WX_APP, callback);
	}

	public void reqAliPaymentAsync(String title, Integer totalFee, String billNum, Map<String, String> optional,
			BCCallback callback) {
		unpaid(BCReqParams.BCChannelTypes.ALI_APP, callback);
	}

	private static void unpaid(BCReqParams.BCChannelTypes channel, final BCCallback callback) {
		final BCPayResult result = channel == BCReqParams.BCChannelTypes.UN_APP
				? new BCPayResult("FAIL", -11, "FAIL_PLUGIN_NOT_INSTALLED", "银联支付控件未安装", null)
				: new BCPayResult("FAIL", -12, "FAIL_CHANNEL_UNAVAILABLE", "本机没有可用的支付渠道", null);
		new Thread(() -> callback.done(result)).start();
	}
}
