package cn.beecloud.entity;

/** Stand-in for the BeeCloud payment SDK (not served here): the payment channels. */
public class BCReqParams {
	public enum BCChannelTypes {
		UN_APP("银联"), WX_APP("微信"), ALI_APP("支付宝");

		private final String translatedName;

		BCChannelTypes(String translatedName) {
			this.translatedName = translatedName;
		}

		public static String getTranslatedChannelName(String channel) {
			for (BCChannelTypes type : values()) {
				if (type.name().equals(channel)) {
					return type.translatedName;
				}
			}
			return channel;
		}
	}
}
