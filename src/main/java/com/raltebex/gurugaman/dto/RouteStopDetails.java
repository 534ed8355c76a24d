/*
 * Holds one stop row of a route's stop list, built in one go by the constructor, with no setters.
 */
package com.raltebex.gurugaman.dto;

/**
 * One stop of a route's list: name, ETA text, distance, position, id, the user's position, the
 * marker colour and isNearest ("1" for the stop nearest the user).
 */
public class RouteStopDetails {

	private String busStopName;
	private String etaSta;
	private String distance;
	private String busStopLat;
	private String busStopLon;
	private String busStopId;
	private String userLat;
	private String userLon;
	private String busType;
	private String isNearest;

	/**
	 * Takes ten String arguments in field order. isNearest is text as well, so readers compare it
	 * with "1" rather than reading a boolean. The stop's lat/lon pair comes before the user's
	 * pair, and the two must not be swapped.
	 */
	public RouteStopDetails(String busStopName, String etaSta, String distance, String busStopLat, String busStopLon,
			String busStopId, String userLat, String userLon, String busType, String isNearest) {
		this.busStopName = busStopName;
		this.etaSta = etaSta;
		this.distance = distance;
		this.busStopLat = busStopLat;
		this.busStopLon = busStopLon;
		this.busStopId = busStopId;
		this.userLat = userLat;
		this.userLon = userLon;
		this.busType = busType;
		this.isNearest = isNearest;
	}

	public String getBusStopName() {
		return busStopName;
	}

	public String getEtaSta() {
		return etaSta;
	}

	public String getBusType() {
		return busType;
	}

	public String getIsNearest() {
		return isNearest;
	}
}
