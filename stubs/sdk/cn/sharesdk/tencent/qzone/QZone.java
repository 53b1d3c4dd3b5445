package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK (not served here): the name of this share platform. */
public class QZone {
	public static final String NAME = "QZone";
}
