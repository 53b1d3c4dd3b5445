package cn.sharesdk.tencent.qq;

/** Stand-in for ShareSDK (not served here): the name of this share platform. */
public class QQ {
	public static final String NAME = "QQ";
}
