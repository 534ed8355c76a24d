/*
 * Mutable holder for the arrival-estimate data of one bus or route. It keeps a live flag, route
 * and bus identity, location, load figures, and three parallel groups of number, STA and frequency
 * strings with the prefixes red, green and dtc. Every value is a string except the live flag, and
 * nothing here parses or checks them.
 */
package com.raltebex.gurugaman.dto;

public class ETAData {

    /**
     * The boolean accessors are isLive and setLive, not getIsLive.
     */
    private boolean isLive;
    private String routeId;
    private String routeName;
    private String busDestination;
    private String clusterBusSTA;
    private String busNo;
    /**
     * eta alone defaults to an empty string, so getEta returns "" rather than null until it is
     * set. Every other string field starts as null.
     */
    private String eta = "";
    /**
     * Despite its name this is a string, not a boolean, read through getIsTerminal.
     */
    private String isTerminal;
    private String busCurrentLocation;
    /**
     * Passenger count and occupancy are held as strings, with no numeric range enforced.
     */
    private String passengers;
    private String occupancy;
    /**
     * The red and green groups each have No, Sta and Freq fields.
     */
    private String redBusNo;
    private String redBusSta;
    private String redBusFreq;
    private String typeOfBuses;
    private String greenBusNo;
    private String greenBusSta;
    private String greenBusFreq;
    /**
     * The dtc group has Sta and Freq but no bus-number field; dtcData stands in that position.
     */
    private String dtcBusSta;
    private String dtcBusFreq;
    private String dtcData;

    public String getBusCurrentLocation() {
        return busCurrentLocation;
    }

    public String getBusDestination() {
        return busDestination;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getClusterBusSTA() {
        return clusterBusSTA;
    }

    public String getDtcBusFreq() {
        return dtcBusFreq;
    }

    public String getDtcBusSta() {
        return dtcBusSta;
    }

    public String getDtcData() {
        return dtcData;
    }

    public String getEta() {
        return eta;
    }

    public String getGreenBusFreq() {
        return greenBusFreq;
    }

    public String getGreenBusNo() {
        return greenBusNo;
    }

    public String getGreenBusSta() {
        return greenBusSta;
    }

    public String getIsTerminal() {
        return isTerminal;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getRedBusFreq() {
        return redBusFreq;
    }

    public String getRedBusNo() {
        return redBusNo;
    }

    public String getRedBusSta() {
        return redBusSta;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getTypeOfBuses() {
        return typeOfBuses;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setBusCurrentLocation(String busCurrentLocation) {
        this.busCurrentLocation = busCurrentLocation;
    }

    public void setBusDestination(String busDestination) {
        this.busDestination = busDestination;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public void setClusterBusSTA(String clusterBusSTA) {
        this.clusterBusSTA = clusterBusSTA;
    }

    public void setDtcBusFreq(String dtcBusFreq) {
        this.dtcBusFreq = dtcBusFreq;
    }

    public void setDtcBusSta(String dtcBusSta) {
        this.dtcBusSta = dtcBusSta;
    }

    public void setDtcData(String dtcData) {
        this.dtcData = dtcData;
    }

    /**
     * Any value is accepted, including null, which replaces the empty-string default.
     */
    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setGreenBusFreq(String greenBusFreq) {
        this.greenBusFreq = greenBusFreq;
    }

    public void setGreenBusNo(String greenBusNo) {
        this.greenBusNo = greenBusNo;
    }

    public void setGreenBusSta(String greenBusSta) {
        this.greenBusSta = greenBusSta;
    }

    public void setIsTerminal(String isTerminal) {
        this.isTerminal = isTerminal;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }

    public void setRedBusFreq(String redBusFreq) {
        this.redBusFreq = redBusFreq;
    }

    public void setRedBusNo(String redBusNo) {
        this.redBusNo = redBusNo;
    }

    public void setRedBusSta(String redBusSta) {
        this.redBusSta = redBusSta;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setTypeOfBuses(String typeOfBuses) {
        this.typeOfBuses = typeOfBuses;
    }
}
