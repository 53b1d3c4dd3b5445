package cn.beecloud;

/** Stand-in for the BeeCloud payment SDK (a billing service, not served here): takes the app's keys. */
public class BeeCloud {
	public static void setSandbox(boolean sandbox) {
	}

	public static void setAppIdAndSecret(String id, String secret) {
	}
}
