package com.amap.api.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AMap map SDK (not served here): the map of a MapView, holding its camera and markers. */
public class AMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	LatLng center = new LatLng(0, 0);
	float zoom = 14;
	private OnMarkerClickListener listener;

	AMap(MapView view) {
		this.view = view;
	}

	public void moveCamera(CameraUpdate update) {
		center = update.target;
		zoom = update.zoom;
		view.requestLayout();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.listener = listener;
	}

	/**
	 * A marker here is a clickable TextView child of the MapView, not drawn on the map as in the
	 * SDK.
	 */
	public Marker addMarker(MarkerOptions options) {
		TextView label = new TextView(view.getContext());
		label.setText(options.getTitle());
		label.setTextSize(13);
		label.setTextColor(Color.WHITE);
		label.setBackgroundColor(Color.rgb(0x33, 0x85, 0xFF));
		label.setPadding(12, 6, 12, 6);
		final Marker marker = new Marker(options, label);
		label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onMarkerClick(marker);
				}
			}
		});
		markers.add(marker);
		view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return marker;
	}
}
