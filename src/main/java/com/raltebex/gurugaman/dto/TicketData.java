/*
 * Carries the details of one ticket: journey date, origin and destination, vehicle, route,
 * passenger count, fare, status, validity and server time, with optional user location and GPS
 * time. An instance is built through one of two constructors and can then be adjusted through
 * setters that return the same object, so calls can be chained. There is no no-arg constructor,
 * because declaring these constructors removes the default one.
 */
package com.raltebex.gurugaman.dto;

public class TicketData {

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
	
	public String getOrigin() {
		return origin;
	}
	
	public String getRoute() {
		return route;
	}
	
	public String getServerDateTime() {
		return serverDateTime;
	}
	
	public String getStatus() {
		return status;
	}
	
	public String getStatusMsg() {
		return statusMsg;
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
	
	/**
	 * Each setter returns this so that several can be chained in one expression, for example
	 * data.setFare(f).setStatus(s).
	 */
	public TicketData setDestination(String destination) {
		this.destination = destination;
		return this;
	}
	
	public TicketData setFare(String fare) {
		this.fare = fare;
		return this;
	}
	
	public TicketData setId(String id) {
		this.id = id;
		return this;
	}
	
	public TicketData setJourDate(String jourDate) {
		this.jourDate = jourDate;
		return this;
	}
	
	public TicketData setOrigin(String origin) {
		this.origin = origin;
		return this;
	}
	
	public TicketData setRoute(String route) {
		this.route = route;
		return this;
	}
	
	public TicketData setServerDateTime(String serverDateTime) {
		this.serverDateTime = serverDateTime;
		return this;
	}
	
	public TicketData setStatus(String status) {
		this.status = status;
		return this;
	}
	
	public TicketData setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
		return this;
	}
	
	public TicketData setTicketValidity(String ticketValidity) {
		this.ticketValidity = ticketValidity;
		return this;
	}
	
	public TicketData setTotalPassenger(String totalPassenger) {
		this.totalPassenger = totalPassenger;
		return this;
	}
	
	public TicketData setVehNo(String vehNo) {
		this.vehNo = vehNo;
		return this;
	}
	
	/**
	 * userLoc and gpsTime have no setters, so the fifteen-argument constructor is the only way to
	 * give them values.
	 */
	public TicketData setmPin(String mPin) {
		this.mPin = mPin;
		return this;
	}

	/**
	 * Every field is a plain String, even fare and passenger count, so any arithmetic needs
	 * parsing by the caller.
	 */
	private String jourDate;
	private String origin;
	private String destination;
	private String vehNo;
	private String route;
	private String totalPassenger;
	private String id;
	private String fare;
	private String statusMsg;
	private String mPin;
	private String status;
	private String ticketValidity;
	private String serverDateTime;
	private String userLoc;
	private String gpsTime;
	
	/**
	 * Argument order differs from field order: statusMsg, then status, then mPin. Swapping status
	 * and mPin still compiles but stores each value in the other's field. userLoc and gpsTime stay
	 * null with this constructor.
	 */
	public TicketData(String jourDate, String origin, String destination,
			String vehNo, String route, String totalPassenger, String id,
			String fare, String statusMsg, String status, String mPin,
			String ticketValidity, String serverDateTime) {
		super();
		this.jourDate = jourDate;
		this.origin = origin;
		this.destination = destination;
		this.vehNo = vehNo;
		this.route = route;
		this.totalPassenger = totalPassenger;
		this.id = id;
		this.fare = fare;
		this.statusMsg = statusMsg;
		this.mPin = mPin;
		this.status = status;
		this.ticketValidity = ticketValidity;
		this.serverDateTime = serverDateTime;
	}
	/**
	 * Takes the same thirteen arguments in the same order as the shorter constructor, followed by
	 * userLoc and gpsTime.
	 */
	public TicketData(String jourDate, String origin, String destination,
			String vehNo, String route, String totalPassenger, String id,
			String fare, String statusMsg, String status, String mPin,
			String ticketValidity, String serverDateTime,String userLoc, String gpsTime) {
		super();
		this.jourDate = jourDate;
		this.origin = origin;
		this.destination = destination;
		this.vehNo = vehNo;
		this.route = route;
		this.totalPassenger = totalPassenger;
		this.id = id;
		this.fare = fare;
		this.statusMsg = statusMsg;
		this.mPin = mPin;
		this.status = status;
		this.ticketValidity = ticketValidity;
		this.serverDateTime = serverDateTime;
		this.userLoc=userLoc;
		this.gpsTime=gpsTime;
	}	
	
}
