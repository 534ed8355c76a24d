/*
 * Mutable record of an off-board ticket: route, vehicle, origin and destination with their ids,
 * fare, passenger count, dates, validity values, status, message and mPin, all as Strings. Most
 * setters return this so several can be chained in one expression, but setDestinationId,
 * setOriginId, setPaymentDate and setRedeemValidity return void, so a chain has to end at any of
 * them. Compared with OffboardTicketData it adds the origin and destination ids and msg, and it
 * lacks serverDateTime and statusMsg.
 */
package com.raltebex.gurugaman.dto;

public class OffBoardTicketInfo {
    private String destination;
    private String destinationId;
    private String fare;
    private String id;
    private String jourDate;
    /**
     * The accessors for this field are named getmPin and setmPin, keeping the lowercase m of the
     * field name.
     */
    private String mPin;
    private String msg;
    private String origin;
    private String originId;
    private String paymentDate;
    private String redeemValidity;
    private String route;
    private String status;
    private String ticketValidity;
    private String totalPassenger;
    private String vehNo;

    public String getDestination() {
        return destination;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getFare() {
        return fare;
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

    public String getOriginId() {
        return originId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getRedeemValidity() {
        return redeemValidity;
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

    public String getVehNo() {
        return vehNo;
    }

    public String getmPin() {
        return mPin;
    }

    /**
     * Returning this allows chains such as new
     * OffBoardTicketInfo().setOrigin(a).setDestination(b).setFare(f); putting setOriginId in the
     * middle of such a chain does not compile because it returns void.
     */
    public OffBoardTicketInfo setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    /**
     * Returns void, unlike setDestination, so the id has to be set in a separate statement.
     */
    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public OffBoardTicketInfo setFare(String fare) {
        this.fare = fare;
        return this;
    }

    public OffBoardTicketInfo setId(String id) {
        this.id = id;
        return this;
    }

    public OffBoardTicketInfo setJourDate(String jourDate) {
        this.jourDate = jourDate;
        return this;
    }

    public OffBoardTicketInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public OffBoardTicketInfo setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setRedeemValidity(String redeemValidity) {
        this.redeemValidity = redeemValidity;
    }

    public OffBoardTicketInfo setRoute(String route) {
        this.route = route;
        return this;
    }

    public OffBoardTicketInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public OffBoardTicketInfo setTicketValidity(String ticketValidity) {
        this.ticketValidity = ticketValidity;
        return this;
    }

    /**
     * The passenger count is text, so a value of 2 is stored as the string "2" and must be parsed
     * before any fare arithmetic.
     */
    public OffBoardTicketInfo setTotalPassenger(String totalPassenger) {
        this.totalPassenger = totalPassenger;
        return this;
    }

    public OffBoardTicketInfo setVehNo(String vehNo) {
        this.vehNo = vehNo;
        return this;
    }

    public OffBoardTicketInfo setmPin(String mPin) {
        this.mPin = mPin;
        return this;
    }
}
