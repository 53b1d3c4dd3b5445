package com.amap.api.maps.model;

/** Stand-in for the AMap map SDK (not served here): where a marker goes and its title. */
public class MarkerOptions {
	private LatLng position;
	private String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
