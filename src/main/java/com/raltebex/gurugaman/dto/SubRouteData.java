/*
 * Describes one hop: its name, source and destination ids and names, coordinates, fare, the route
 * it uses and that route's display name, walk times to and from the stop, and whether the hop is a
 * walk. Every setter, including setWalk, returns this, so a whole hop can be built in one chained
 * expression starting from new SubRouteData(). All values except isWalk are Strings stored without
 * conversion or checks.
 */
package com.raltebex.gurugaman.dto;

public class SubRouteData {
    /**
     * The two walk times are separate text fields; nothing adds them to each other or to the
     * travel data, so any total has to be parsed and summed by the caller.
     */
    private String busStopToDestWalkTime;
    /**
     * hopDestination and hopSource sit beside their Name counterparts, and setting an id leaves
     * the matching name unchanged.
     */
    private String hopDestination;
    private String hopDestinationName;
    private String hopLatitude;
    private String hopLongitude;
    private String hopName;
    private String hopSource;
    private String hopSourceName;
    private String hopTravelFare;
    private String userToBusStopWalkTime;
    private String viaRoute;
    private String viaRouteDisplayName;
    /**
     * Defaults to false, so a hop built without setWalk counts as not walking; the accessors are
     * isWalk and setWalk.
     */
    private boolean isWalk;

    public String getBusStopToDestWalkTime() {
        return busStopToDestWalkTime;
    }

    public String getHopDestination() {
        return hopDestination;
    }

    public String getHopDestinationName() {
        return hopDestinationName;
    }

    public String getHopLatitude() {
        return hopLatitude;
    }

    public String getHopLongitude() {
        return hopLongitude;
    }

    public String getHopName() {
        return hopName;
    }

    public String getHopSource() {
        return hopSource;
    }

    public String getHopSourceName() {
        return hopSourceName;
    }

    public String getHopTravelFare() {
        return hopTravelFare;
    }

    public String getUserToBusStopWalkTime() {
        return userToBusStopWalkTime;
    }

    public String getViaRoute() {
        return viaRoute;
    }

    public String getViaRouteDisplayName() {
        return viaRouteDisplayName;
    }

    public boolean isWalk() {
        return isWalk;
    }

    public SubRouteData setBusStopToDestWalkTime(String busStopToDestWalkTime) {
        this.busStopToDestWalkTime = busStopToDestWalkTime;
        return this;
    }

    public SubRouteData setHopDestination(String hopDestination) {
        this.hopDestination = hopDestination;
        return this;
    }

    public SubRouteData setHopDestinationName(String hopDestinationName) {
        this.hopDestinationName = hopDestinationName;
        return this;
    }

    public SubRouteData setHopLatitude(String hopLatitude) {
        this.hopLatitude = hopLatitude;
        return this;
    }

    public SubRouteData setHopLongitude(String hopLongitude) {
        this.hopLongitude = hopLongitude;
        return this;
    }

    public SubRouteData setHopName(String hopName) {
        this.hopName = hopName;
        return this;
    }

    public SubRouteData setHopSource(String hopSource) {
        this.hopSource = hopSource;
        return this;
    }

    public SubRouteData setHopSourceName(String hopSourceName) {
        this.hopSourceName = hopSourceName;
        return this;
    }

    public SubRouteData setHopTravelFare(String hopTravelFare) {
        this.hopTravelFare = hopTravelFare;
        return this;
    }

    public SubRouteData setUserToBusStopWalkTime(String userToBusStopWalkTime) {
        this.userToBusStopWalkTime = userToBusStopWalkTime;
        return this;
    }

    public SubRouteData setViaRoute(String viaRoute) {
        this.viaRoute = viaRoute;
        return this;
    }

    public SubRouteData setViaRouteDisplayName(String viaRouteDisplayName) {
        this.viaRouteDisplayName = viaRouteDisplayName;
        return this;
    }

    /**
     * Returns this like every other setter here, so it can sit anywhere in a chain, for example
     * new SubRouteData().setWalk(true).setHopName(n).
     */
    public SubRouteData setWalk(boolean walk) {
        isWalk = walk;
        return this;
    }
}
