/*
 * Mutable holder for one bus stop's id, name and coordinates, all kept as strings that start as
 * null.
 */
package com.raltebex.gurugaman.dto;

public class BusStopTripPlannerPointsData {
    private String stopId;
    private String stopName;
    /**
     * Latitude and longitude stay as unparsed strings.
     */
    private String stopLatitude;
    private String stopLongitude;

    public String getStopId() {
        return stopId;
    }

    public String getStopLatitude() {
        return stopLatitude;
    }

    public String getStopLongitude() {
        return stopLongitude;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setStopLatitude(String stopLatitude) {
        this.stopLatitude = stopLatitude;
    }

    public void setStopLongitude(String stopLongitude) {
        this.stopLongitude = stopLongitude;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }
}
