/*
 * Mutable holder for ticket details, close in shape to TicketData but with msg in place of
 * statusMsg and no server time. It has only the default constructor, so every field starts null
 * and is filled through setters, most of which return this for chaining.
 */
package com.raltebex.gurugaman.dto;

public class TicketInfo {

	public String getDestination() {
		return destination;
	}
	
	public String getFare() {
		return fare;
	}
	
	public String getGpsTime() {
		return gpsTime;
	}
	
	public String getId() {
		return id;
	}
	
	public String getJourDate() {
		return jourDate;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public String getOrigin() {
		return origin;
	}
	
	public String getRoute() {
		return route;
	}
	
	public String getStatus() {
		return status;
	}
	
	public String getTicketValidity() {
		return ticketValidity;
	}
	
	public String getTotalPassenger() {
		return totalPassenger;
	}
	
	public String getUserLoc() {
		return userLoc;
	}
	
	public String getVehNo() {
		return vehNo;
	}
	
	public String getmPin() {
		return mPin;
	}
	
	public TicketInfo setDestination(String destination) {
		this.destination = destination;
		return this;
	}
	
	public TicketInfo setFare(String fare) {
		this.fare = fare;
		return this;
	}
	
	/**
	 * Returns void, unlike the other setters, so it cannot sit in the middle of a chained call and
	 * must be its own statement.
	 */
	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}
	
	public TicketInfo setId(String id) {
		this.id = id;
		return this;
	}
	
	public TicketInfo setJourDate(String jourDate) {
		this.jourDate = jourDate;
		return this;
	}
	
	public TicketInfo setMsg(String msg) {
		this.msg = msg;
		return this;
	}
	
	public TicketInfo setOrigin(String origin) {
		this.origin = origin;
		return this;
	}
	
	public TicketInfo setRoute(String route) {
		this.route = route;
		return this;
	}
	
	public TicketInfo setStatus(String status) {
		this.status = status;
		return this;
	}
	
	public TicketInfo setTicketValidity(String ticketValidity) {
		this.ticketValidity = ticketValidity;
		return this;
	}
	
	public TicketInfo setTotalPassenger(String totalPassenger) {
		this.totalPassenger = totalPassenger;
		return this;
	}
	
	/**
	 * Unlike in TicketData, userLoc can be set here after construction.
	 */
	public TicketInfo setUserLoc(String userLoc) {
		this.userLoc = userLoc;
		return this;
	}
	
	public TicketInfo setVehNo(String vehNo) {
		this.vehNo = vehNo;
		return this;
	}
	
	public TicketInfo setmPin(String mPin) {
		this.mPin = mPin;
		return this;
	}

	/**
	 * Every field is a String, including fare, validity and passenger count, and stays null until
	 * its setter runs.
	 */
	private String destination;
	private String fare;
	private String gpsTime;
	private String id;
	private String jourDate;
	private String msg;
	private String origin;
	private String route;
	private String status;
	private String ticketValidity;
	private String totalPassenger;
	private String userLoc;
	private String vehNo;
	private String mPin;
}
