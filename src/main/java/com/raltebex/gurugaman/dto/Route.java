/*
 * Describes one route with a display name, name, sequence number and type, plus two geometry
 * lists: a flat list of Coordinates and a list of PathPoints, each holding SlotPoints that in turn
 * hold Coordinates. Both lists are stored by reference and start as null, so callers must check
 * for null before iterating.
 */
package com.raltebex.gurugaman.dto;

import java.util.ArrayList;

public class Route {
    private ArrayList<Coordinates> coordinateList;
    private ArrayList<PathPoints> pathPoints;
    private String routeDisplayName;
    private String routeName;
    /**
     * The sequence number is text, so numeric ordering needs parsing first.
     */
    private String routeSeqNo;
    private String routeType;

    public ArrayList<Coordinates> getCoordinateList() {
        return coordinateList;
    }

    public ArrayList<PathPoints> getPathPoints() {
        return pathPoints;
    }

    public String getRouteDisplayName() {
        return routeDisplayName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRouteSeqNo() {
        return routeSeqNo;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setCoordinateList(ArrayList<Coordinates> coordinateList) {
        this.coordinateList = coordinateList;
    }

    public void setPathPoints(ArrayList<PathPoints> pathPoints) {
        this.pathPoints = pathPoints;
    }

    public void setRouteDisplayName(String routeDisplayName) {
        this.routeDisplayName = routeDisplayName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRouteSeqNo(String routeSeqNo) {
        this.routeSeqNo = routeSeqNo;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }
}
