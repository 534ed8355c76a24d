/*
 * Mutable holder for one saved favorite trip, with an origin and a destination, each having a name
 * and string coordinates. It also has an int trip id and a boolean existence flag, which default
 * to 0 and false. All fields are set through setters with no validation.
 */
package com.raltebex.gurugaman.dto;

public class FavoriteTripData {
    /**
     * Primitive int, so an unset trip id reads as 0.
     */
    private int tripId;
    /**
     * Origin name and coordinates are kept as strings; the destination fields below mirror them.
     */
    private String tripOrigin;
    private String tripOriginLatitude;
    private String tripOriginLongitude;
    private String tripDestination;
    private String tripDestinationLatitude;
    private String tripDestinationLongitude;
    /**
     * Defaults to false until setTripExist is called; its accessors are isTripExist and
     * setTripExist.
     */
    private boolean isTripExist;

    public String getTripDestination() {
        return tripDestination;
    }

    public String getTripDestinationLatitude() {
        return tripDestinationLatitude;
    }

    public String getTripDestinationLongitude() {
        return tripDestinationLongitude;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripOrigin() {
        return tripOrigin;
    }

    public String getTripOriginLatitude() {
        return tripOriginLatitude;
    }

    public String getTripOriginLongitude() {
        return tripOriginLongitude;
    }

    public boolean isTripExist() {
        return isTripExist;
    }

    public void setTripDestination(String tripDestination) {
        this.tripDestination = tripDestination;
    }

    public void setTripDestinationLatitude(String tripDestinationLatitude) {
        this.tripDestinationLatitude = tripDestinationLatitude;
    }

    public void setTripDestinationLongitude(String tripDestinationLongitude) {
        this.tripDestinationLongitude = tripDestinationLongitude;
    }

    /**
     * Stores the flag as given; nothing here derives it from the other fields.
     */
    public void setTripExist(boolean tripExist) {
        isTripExist = tripExist;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setTripOrigin(String tripOrigin) {
        this.tripOrigin = tripOrigin;
    }

    public void setTripOriginLatitude(String tripOriginLatitude) {
        this.tripOriginLatitude = tripOriginLatitude;
    }

    public void setTripOriginLongitude(String tripOriginLongitude) {
        this.tripOriginLongitude = tripOriginLongitude;
    }
}
