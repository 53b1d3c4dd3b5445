package com.amap.api.location;

import android.location.Location;

/** Stand-in for the AMap location SDK (not served here): a fix, or an error code when there is none. */
public class AMapLocation extends Location {
	public static final int LOCATION_SUCCESS = 0;
	public static final int ERROR_CODE_FAILURE_LOCATION = 12;
	public static final int LOCATION_TYPE_FIX_CACHE = 4;

	private final int errorCode;
	private final String errorInfo;

	AMapLocation(int errorCode, String errorInfo) {
		super("amap");
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public int getLocationType() {
		return LOCATION_TYPE_FIX_CACHE;
	}
}
