/*
 * Holds one off-board ticket with dates, origin, destination, vehicle, route, passenger count, id,
 * fare, status, statusMsg, mPin, validity values and a server date-time, all as Strings. The only
 * constructor takes all fifteen values, so every instance starts with each field assigned, though
 * any argument may be null. Setters then overwrite single fields; most return this for chaining,
 * while setPaymentDate and setRedeemValidity return void.
 */
package com.raltebex.gurugaman.dto;

public class OffboardTicketData {
    private String destination;
    private String fare;
    private String id;
    private String jourDate;
    private String origin;
    private String paymentDate;
    private String redeemValidity;
    private String route;
    private String serverDateTime;
    private String status;
    private String statusMsg;
    private String ticketValidity;
    private String totalPassenger;
    private String vehNo;
    private String mPin;

    /**
     * The arguments follow a different order from the field declarations, starting with
     * paymentDate, jourDate, origin and destination. All fifteen are String, so the compiler
     * cannot catch two swapped arguments, and callers must match this parameter order exactly.
     */
    public OffboardTicketData(String paymentDate, String jourDate, String origin, String destination, String vehNo, String route, String totalPassenger, String id, String fare, String statusMsg, String status, String mPin, String redeemValidity, String ticketValidity, String serverDateTime) {
        this.paymentDate = paymentDate;
        this.jourDate = jourDate;
        this.origin = origin;
        this.destination = destination;
        this.vehNo = vehNo;
        this.route = route;
        this.totalPassenger = totalPassenger;
        this.id = id;
        this.fare = fare;
        this.statusMsg = statusMsg;
        // Assignment order does not matter here because each line writes a separate field and
        // reads only its own parameter.
        this.mPin = mPin;
        this.status = status;
        this.redeemValidity = redeemValidity;
        this.ticketValidity = ticketValidity;
        // serverDateTime is stored as given; nothing compares it with jourDate or the validity
        // values.
        this.serverDateTime = serverDateTime;
    }

    public String getDestination() {
        return destination;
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

    public String getOrigin() {
        return origin;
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

    public String getVehNo() {
        return vehNo;
    }

    /**
     * Named getmPin and setmPin after the field, keeping its lowercase m.
     */
    public String getmPin() {
        return mPin;
    }

    public OffboardTicketData setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public OffboardTicketData setFare(String fare) {
        this.fare = fare;
        return this;
    }

    public OffboardTicketData setId(String id) {
        this.id = id;
        return this;
    }

    public OffboardTicketData setJourDate(String jourDate) {
        this.jourDate = jourDate;
        return this;
    }

    public OffboardTicketData setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    /**
     * Returns void, unlike its neighbours, so a chain of setters must stop here or call this as a
     * separate statement.
     */
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setRedeemValidity(String redeemValidity) {
        this.redeemValidity = redeemValidity;
    }

    public OffboardTicketData setRoute(String route) {
        this.route = route;
        return this;
    }

    public OffboardTicketData setServerDateTime(String serverDateTime) {
        this.serverDateTime = serverDateTime;
        return this;
    }

    public OffboardTicketData setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * statusMsg is kept apart from status; setting one leaves the other unchanged.
     */
    public OffboardTicketData setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
        return this;
    }

    public OffboardTicketData setTicketValidity(String ticketValidity) {
        this.ticketValidity = ticketValidity;
        return this;
    }

    public OffboardTicketData setTotalPassenger(String totalPassenger) {
        this.totalPassenger = totalPassenger;
        return this;
    }

    public OffboardTicketData setVehNo(String vehNo) {
        this.vehNo = vehNo;
        return this;
    }

    public OffboardTicketData setmPin(String mPin) {
        this.mPin = mPin;
        return this;
    }
}
