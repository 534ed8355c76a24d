/*
 * Holds one row of a stop's bus ETA list, with every value as text. The constructor sets all ten
 * fields and there are no setters, so an instance stays as built.
 */
package com.raltebex.gurugaman.dto;

/**
 * One bus of the ETA list at a stop: the stop, the route, its colour ("orange", "green", "red",
 * "gray"), the ETA text, occupancy, destination and the position the list was asked for.
 */
public class BusStopDetails {

	private String busStopName;
	private String travelTime;
	private String routeId;
	private String routeName;
	private String busType;
	private String eta;
	private String occupancy;
	private String destination;
	private String userLat;
	private String userLon;

	/**
	 * Arguments go in field order. All are Strings, so swapped arguments compile without error,
	 * for example passing eta where busType is expected.
	 */
	public BusStopDetails(String busStopName, String travelTime, String routeId, String routeName, String busType,
			String eta, String occupancy, String destination, String userLat, String userLon) {
		this.busStopName = busStopName;
		this.travelTime = travelTime;
		this.routeId = routeId;
		this.routeName = routeName;
		this.busType = busType;
		this.eta = eta;
		this.occupancy = occupancy;
		this.destination = destination;
		this.userLat = userLat;
		this.userLon = userLon;
	}

	public String getRouteId() {
		return routeId;
	}

	public String getRouteName() {
		return routeName;
	}

	public String getBusType() {
		return busType;
	}

	public String getEta() {
		return eta;
	}

	public String getOccupancy() {
		return occupancy;
	}

	public String getDestination() {
		return destination;
	}

	public String getUserLat() {
		return userLat;
	}

	public String getUserLon() {
		return userLon;
	}
}
