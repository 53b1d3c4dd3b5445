package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK (not served here): the name of this share platform. */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
