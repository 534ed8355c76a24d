/*
 * Describes one vehicle: its position, distance, phone number, routes, serial number, rating,
 * type, verification and smartphone values, all held as Strings. It relies on the default
 * constructor, so every field starts null and is filled through setters.
 */
package com.raltebex.gurugaman.dto;

public class VehicleDetails {

	public String getDistance() {
		return distance;
	}

	/**
	 * Latitude and longitude are text, so any map or distance code must parse them before use.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	/**
	 * Returns a single String, not a collection, so any splitting into separate routes happens in
	 * the caller.
	 */
	public String getRouteList() {
		return RouteList;
	}

	public String getSerialNo() {
		return serialNo;
	}
	public String getSmartPhone() {
		return smartPhone;
	}
	public String getVehicleNo() {
		return vehicleNo;
	}
	public String getVehicleRating() {
		return vehicleRating;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	
	public String getVerifiedVehicle() {
		return verifiedVehicle;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	/**
	 * The field name starts with a capital R, so the parameter does not shadow it and no this.
	 * prefix is needed.
	 */
	public void setRouteList(String routeList) {
		RouteList = routeList;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public void setSmartPhone(String smartPhone) {
		this.smartPhone = smartPhone;
	}
	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public void setVehicleRating(String vehicleRating) {
		this.vehicleRating = vehicleRating;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public void setVerifiedVehicle(String verifiedVehicle) {
		this.verifiedVehicle = verifiedVehicle;
	}

	private String distance;
	private String latitude;
	private String longitude;
	private String phoneNo;
	private String RouteList;
	private String serialNo;
	private String verifiedVehicle;
	private String smartPhone;
	private String vehicleNo;
	private String vehicleRating;
	private String vehicleType;
	
}
