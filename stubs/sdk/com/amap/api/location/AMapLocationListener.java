package com.amap.api.location;

/** Stand-in for the AMap location SDK (not served here): receives each location fix. */
public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
