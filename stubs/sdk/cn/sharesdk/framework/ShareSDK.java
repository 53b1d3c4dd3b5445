package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK (a share service, not served here): hands out a Platform by name. */
public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
