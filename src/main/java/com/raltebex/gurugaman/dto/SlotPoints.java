/*
 * Holds one list of Coordinates for a slot of a path; the list is stored by reference and is null
 * until setRoutePointCoordinates runs.
 */
package com.raltebex.gurugaman.dto;

import java.util.ArrayList;

public class SlotPoints {
    private ArrayList<Coordinates> routePointCoordinates;

    public ArrayList<Coordinates> getRoutePointCoordinates() {
        return routePointCoordinates;
    }

    public void setRoutePointCoordinates(ArrayList<Coordinates> routePointCoordinates) {
        this.routePointCoordinates = routePointCoordinates;
    }
}
