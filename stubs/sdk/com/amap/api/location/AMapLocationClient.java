package com.amap.api.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK (a device service, not served here). It reports, on the main
 * thread and once each interval until stopped, the location that the manifest's application
 * meta-data "com.amap.api.location.FIX" gives as "latitude,longitude", or error 12 without it.
 */
public class AMapLocationClient {
	public static final String FIX_SETTING = "com.amap.api.location.FIX";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (started && listener != null) {
				listener.onLocationChanged(locate());
			}
			if (started) {
				handler.postDelayed(this, option.interval);
			}
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		started = true;
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(report);
	}

	private AMapLocation locate() {
		String fix = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			fix = meta == null ? null : meta.getString(FIX_SETTING);
		} catch (PackageManager.NameNotFoundException e) {
			// no fix
		}
		// Text without exactly one comma also gives error 12.
		String[] parts = fix == null ? new String[0] : fix.split(",");
		if (parts.length != 2) {
			return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location: set meta-data " + FIX_SETTING);
		}
		AMapLocation location = new AMapLocation(AMapLocation.LOCATION_SUCCESS, "success");
		// A part that is not a number throws NumberFormatException on the main looper before the
		// next report is posted, so reports stop; the SDK locates from the device.
		location.setLatitude(Double.parseDouble(parts[0].trim()));
		location.setLongitude(Double.parseDouble(parts[1].trim()));
		location.setTime(System.currentTimeMillis());
		return location;
	}
}
