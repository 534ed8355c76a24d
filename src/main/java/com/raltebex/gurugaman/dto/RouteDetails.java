/*
 * Flat holder for bus route and stop data: stop id and name, bus number, origin, destination,
 * current location, coordinates, ETA, distance, travel time, schedule, GPS status and time,
 * occupancy, passengers, frequency and timing text for several bus groups, and a live flag. Every
 * value except isLive is a String, and each getter and setter reads or writes one field without
 * conversion or checks. One object can carry stop-level and bus-level fields at once; unset
 * Strings stay null and isLive stays false.
 */
package com.raltebex.gurugaman.dto;

public class RouteDetails {
    /**
     * This field starts with a capital R, so its name differs in case from the accessor property
     * routeList. It holds the route list as a single String, not a collection, and any splitting
     * is left to the caller.
     */
    private String RouteList;
    private String busCurrentLocation;
    private String busDestination;
    private String busNo;
    private String busOrigin;
    private String busStopId;
    private String busStopName;
    private String busType;
    private String clusterBusSTA;
    /**
     * currentLocation and busCurrentLocation are separate fields; setting one leaves the other
     * untouched.
     */
    private String currentLocation;
    private String displayName;
    private String distance;
    /**
     * The dtc group has frequency, Sta and data fields but no bus number field, unlike the green
     * and red groups, which each have a number, frequency and Sta field.
     */
    private String dtcBusFreq;
    private String dtcBusSta;
    private String dtcData;
    /**
     * ETA, distance and travel time are text, so any arithmetic or comparison needs parsing first.
     */
    private String eta;
    private String gpsStatus;
    private String gpsTime;
    private String greenBusFreq;
    private String greenBusNo;
    private String greenBusSta;
    /**
     * isNearest and isTerminal are Strings, not booleans, so their getters are getIsNearest and
     * getIsTerminal, and callers must compare the text themselves; null, empty or any other text
     * are all possible values.
     */
    private String isNearest;
    private String isTerminal;
    /**
     * Latitude and longitude are separate text values, with no check that they are numbers or that
     * both are set together.
     */
    private String latitude;
    private String longitude;
    private String occupancy;
    private String passengers;
    private String redBusFreq;
    private String redBusNo;
    private String redBusSta;
    private String routeId;
    private String schedule;
    private String travelTime;
    private String typeOfBuses;
    private String vehicleNo;
    /**
     * The only primitive field; it defaults to false, and its accessors isLive and setLive expose
     * it as the boolean property live.
     */
    private boolean isLive;

    public String getBusCurrentLocation() {
        return busCurrentLocation;
    }

    public String getBusDestination() {
        return busDestination;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getBusOrigin() {
        return busOrigin;
    }

    public String getBusStopId() {
        return busStopId;
    }

    public String getBusStopName() {
        return busStopName;
    }

    public String getBusType() {
        return busType;
    }

    public String getClusterBusSTA() {
        return clusterBusSTA;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDistance() {
        return distance;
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

    public String getGpsStatus() {
        return gpsStatus;
    }

    public String getGpsTime() {
        return gpsTime;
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

    public String getIsNearest() {
        return isNearest;
    }

    public String getIsTerminal() {
        return isTerminal;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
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

    public String getRouteList() {
        return RouteList;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public String getTypeOfBuses() {
        return typeOfBuses;
    }

    public String getVehicleNo() {
        return vehicleNo;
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

    public void setBusOrigin(String busOrigin) {
        this.busOrigin = busOrigin;
    }

    public void setBusStopId(String busStopId) {
        this.busStopId = busStopId;
    }

    public void setBusStopName(String busStopName) {
        this.busStopName = busStopName;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setClusterBusSTA(String clusterBusSTA) {
        this.clusterBusSTA = clusterBusSTA;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setGpsStatus(String gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    /**
     * GPS time is stored as whatever text is given, with no format check.
     */
    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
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

    /**
     * Takes text, not a boolean, so a call such as setIsNearest(true) does not compile; the value
     * has to be passed as a String.
     */
    public void setIsNearest(String isNearest) {
        this.isNearest = isNearest;
    }

    public void setIsTerminal(String isTerminal) {
        this.isTerminal = isTerminal;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The setter uses the plain property name, so there is no setIsLive; the boolean argument
     * replaces the whole flag.
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    /**
     * Assigns the capitalised field without a this prefix, since the lowercase parameter routeList
     * does not shadow RouteList.
     */
    public void setRouteList(String routeList) {
        RouteList = routeList;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void setTypeOfBuses(String typeOfBuses) {
        this.typeOfBuses = typeOfBuses;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
