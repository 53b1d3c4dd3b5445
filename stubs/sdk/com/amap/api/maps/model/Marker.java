package com.amap.api.maps.model;

import android.view.View;

/** Stand-in for the AMap map SDK (not served here): a marker added to the map, with an attached object. */
public class Marker {
	private final MarkerOptions options;
	/** The label that the stand-in MapView lays out for this marker. */
	public final View view;
	private Object object;

	public Marker(MarkerOptions options, View view) {
		this.options = options;
		this.view = view;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
