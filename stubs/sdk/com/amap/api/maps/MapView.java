package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Stand-in for the AMap map SDK (not served here): a plain grey area with no tiles; each marker is a
 * labelled view placed by a linear projection of its lat/lon around the camera centre.
 */
public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Pixels per degree at the camera zoom (256-pixel tiles at zoom 0), in device pixels.
		double scale = 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
		int cx = (right - left) / 2;
		int cy = (bottom - top) / 2;
		for (Marker marker : map.markers) {
			View v = marker.view;
			LatLng p = marker.getPosition();
			int x = cx + (int) Math.round((p.longitude - map.center.longitude) * scale) - v.getMeasuredWidth() / 2;
			int y = cy - (int) Math.round((p.latitude - map.center.latitude) * scale) - v.getMeasuredHeight() / 2;
			v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
		}
	}
}
