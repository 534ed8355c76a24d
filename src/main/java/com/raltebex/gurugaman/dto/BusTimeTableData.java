/*
 * Mutable holder for one route's timetable entry. It keeps a display name, a route name and two
 * parallel groups of four strings, one group prefixed d and one prefixed u. Each group holds a
 * first, last, frequency and direction value. All fields start as null.
 */
package com.raltebex.gurugaman.dto;

public class BusTimeTableData {
    private String displayName;
    /**
     * This field is capitalized, unlike the rest, so its setter assigns it without using this.
     */
    private String RouteName;
    /**
     * The d and u groups mirror each other field for field; any change to one group's fields needs
     * the matching change in the other.
     */
    private String dFirst;
    private String dLast;
    private String dFreq;
    private String dDirection;
    private String uFirst;
    private String uLast;
    private String uFreq;
    private String uDirection;

    public String getDisplayName() {
        return displayName;
    }

    public String getRouteName() {
        return RouteName;
    }

    /**
     * Accessor names keep the lowercase prefix, as in getdDirection and setdDirection.
     */
    public String getdDirection() {
        return dDirection;
    }

    public String getdFirst() {
        return dFirst;
    }

    public String getdFreq() {
        return dFreq;
    }

    public String getdLast() {
        return dLast;
    }

    public String getuDirection() {
        return uDirection;
    }

    public String getuFirst() {
        return uFirst;
    }

    public String getuFreq() {
        return uFreq;
    }

    public String getuLast() {
        return uLast;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public void setdDirection(String dDirection) {
        this.dDirection = dDirection;
    }

    public void setdFirst(String dFirst) {
        this.dFirst = dFirst;
    }

    public void setdFreq(String dFreq) {
        this.dFreq = dFreq;
    }

    public void setdLast(String dLast) {
        this.dLast = dLast;
    }

    public void setuDirection(String uDirection) {
        this.uDirection = uDirection;
    }

    public void setuFirst(String uFirst) {
        this.uFirst = uFirst;
    }

    public void setuFreq(String uFreq) {
        this.uFreq = uFreq;
    }

    public void setuLast(String uLast) {
        this.uLast = uLast;
    }
}
