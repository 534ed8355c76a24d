/*
 * Mutable holder for one saved favorite route. It keeps a favorite id, a route id and name, and an
 * origin and destination, each with string coordinates. The id is an int that defaults to 0; every
 * string defaults to null. There are no constructors beyond the default or any checks, so callers
 * fill each field through its setter.
 */
package com.raltebex.gurugaman.dto;

public class FavoriteRouteData {
    /**
     * Primitive int, so an unset favorite id reads as 0.
     */
    private int favoriteId;
    private String routeId;
    /**
     * Origin name and its coordinates form one group of three strings; the destination fields
     * below mirror this group.
     */
    private String routeOrigin;
    private String routeOriginLatitude;
    private String routeOriginLongitude;
    /**
     * The destination name and coordinates parallel the origin fields, and they too are strings
     * that no code here parses.
     */
    private String routeDestination;
    private String routeDestinationLatitude;
    private String routeDestinationLongitude;
    private String routeName;

    public int getFavoriteId() {
        return favoriteId;
    }

    public String getRouteDestination() {
        return routeDestination;
    }

    public String getRouteDestinationLatitude() {
        return routeDestinationLatitude;
    }

    public String getRouteDestinationLongitude() {
        return routeDestinationLongitude;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRouteOrigin() {
        return routeOrigin;
    }

    public String getRouteOriginLatitude() {
        return routeOriginLatitude;
    }

    public String getRouteOriginLongitude() {
        return routeOriginLongitude;
    }

    /**
     * Any int is stored, including 0 and negatives.
     */
    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setRouteDestination(String routeDestination) {
        this.routeDestination = routeDestination;
    }

    public void setRouteDestinationLatitude(String routeDestinationLatitude) {
        this.routeDestinationLatitude = routeDestinationLatitude;
    }

    public void setRouteDestinationLongitude(String routeDestinationLongitude) {
        this.routeDestinationLongitude = routeDestinationLongitude;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRouteOrigin(String routeOrigin) {
        this.routeOrigin = routeOrigin;
    }

    public void setRouteOriginLatitude(String routeOriginLatitude) {
        this.routeOriginLatitude = routeOriginLatitude;
    }

    public void setRouteOriginLongitude(String routeOriginLongitude) {
        this.routeOriginLongitude = routeOriginLongitude;
    }
}
