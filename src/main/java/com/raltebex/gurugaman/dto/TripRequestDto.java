/*
 * Holds one trip booking request (booking id, source and destination, vehicle number, phone number
 * and acceptance time), all as Strings. Only the no-arg constructor exists, so each field stays
 * null until its setter runs. The setters return nothing, so they are called one per statement
 * rather than chained.
 */
package com.raltebex.gurugaman.dto;

public class TripRequestDto {

	private String bookingId;
	private String destination;
	private String source;
	private String vehicleNo;
	private String phoneNo;
	private String acceptTime;
	

	public TripRequestDto() {
		super();
	}

	public String getAcceptTime() {
		return acceptTime;
	}

	public String getBookingId() {
		return bookingId;
	}

	public String getDestination() {
		return destination;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getSource() {
		return source;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

}
