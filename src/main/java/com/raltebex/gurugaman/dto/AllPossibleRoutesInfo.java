/*
 * Mutable holder for one candidate route between a source and a destination bus stop. It keeps the
 * stop names, coordinates, travel figures and route identifiers as plain strings, and it has no
 * parsing or validation. It also carries a list of arrival estimates and a list of sub-route
 * entries. Every field starts as null and changes only through its setter.
 */
package com.raltebex.gurugaman.dto;

import java.util.ArrayList;

public class AllPossibleRoutesInfo {

    /**
     * Coordinates are kept as strings exactly as supplied; anything doing distance or map work
     * must parse them first.
     */
    private String sourceBusStopName;
    private String sourceLatitude;
    private String sourceLongitude;
    /**
     * The time, duration, distance and fare values are stored without any unit or format; each
     * value is passed through exactly as supplied.
     */
    private String travelTime;
    private String travelDuration;
    private String travelDistance;
    private String travelFare;
    /**
     * Arrival estimates for this route, one ETAData per entry.
     */
    private ArrayList<ETAData> etaDataList;
    /**
     * Sub-route entries, which hold the legs that make up the route.
     */
    private ArrayList<SubRouteData> subRoutesList;
    private String serviceType;
    /**
     * The hop count is a string, so numeric comparison needs a parse, and a parse fails on null or
     * non-digit text.
     */
    private String hopCount;
    private String routeId;
    private String destinationBusStopName;
    private String destinationLatitude;
    private String destinationLongitude;

    public String getDestinationBusStopName() {
        return destinationBusStopName;
    }

    public String getDestinationLatitude() {
        return destinationLatitude;
    }

    public String getDestinationLongitude() {
        return destinationLongitude;
    }

    /**
     * Returns the stored list reference itself, so edits to the result change this object's list.
     * The value is null until setEtaDataList is called.
     */
    public ArrayList<ETAData> getEtaDataList() {
        return etaDataList;
    }

    public String getHopCount() {
        return hopCount;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSourceBusStopName() {
        return sourceBusStopName;
    }

    public String getSourceLatitude() {
        return sourceLatitude;
    }

    public String getSourceLongitude() {
        return sourceLongitude;
    }

    /**
     * Returns the stored list reference itself, and null until setSubRoutesList is called.
     */
    public ArrayList<SubRouteData> getSubRoutesList() {
        return subRoutesList;
    }

    public String getTravelDistance() {
        return travelDistance;
    }

    public String getTravelDuration() {
        return travelDuration;
    }

    public String getTravelFare() {
        return travelFare;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public void setDestinationBusStopName(String destinationBusStopName) {
        this.destinationBusStopName = destinationBusStopName;
    }

    public void setDestinationLatitude(String destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public void setDestinationLongitude(String destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to it show
     * here.
     */
    public void setEtaDataList(ArrayList<ETAData> etaDataList) {
        this.etaDataList = etaDataList;
    }

    public void setHopCount(String hopCount) {
        this.hopCount = hopCount;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSourceBusStopName(String sourceBusStopName) {
        this.sourceBusStopName = sourceBusStopName;
    }

    public void setSourceLatitude(String sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public void setSourceLongitude(String sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    /**
     * Stores the given reference with no copy, the same as setEtaDataList.
     */
    public void setSubRoutesList(ArrayList<SubRouteData> subRoutesList) {
        this.subRoutesList = subRoutesList;
    }

    public void setTravelDistance(String travelDistance) {
        this.travelDistance = travelDistance;
    }

    public void setTravelDuration(String travelDuration) {
        this.travelDuration = travelDuration;
    }

    public void setTravelFare(String travelFare) {
        this.travelFare = travelFare;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }
}
