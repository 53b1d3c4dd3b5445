package com.amap.api.location;

/** Stand-in for the AMap location SDK (not served here): how often a fix is reported. */
public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	long interval = 2000;

	public void setLocationMode(AMapLocationMode mode) {
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setMockEnable(boolean mockEnable) {
	}
}
