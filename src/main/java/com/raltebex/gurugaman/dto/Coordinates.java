/*
 * Holds a path point as text; TripDetailsFragment parses each value with Double.parseDouble when
 * drawing, so the text must be numeric.
 */
package com.raltebex.gurugaman.dto;

/** One point of a route's path, latitude and longitude as text. */
public class Coordinates {

	private String latitude;
	private String longitude;

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
