/*
 * Plain holder for one metro station and the line it belongs to. Every value, including distance,
 * coordinates and first and last metro times, is kept as a String and passed through the getters
 * and setters unchanged. Nothing here parses, validates or links the fields, so callers must
 * convert text such as latitude or travel time themselves and must handle null for any field that
 * was never set.
 */
package com.raltebex.gurugaman.dto;

public class MetroStationDetails {
    /**
     * Five fields start with a capital letter, so their names differ in case from the accessor
     * properties (getDistance, setDistance); code that maps by field name sees Distance, while
     * code that maps by accessor sees distance.
     */
    private String Distance;
    private String StationId;
    /**
     * Latitude is stored under a capitalised name while its partner stationLon is not; both are
     * raw text and are never checked as numbers or as a pair.
     */
    private String StationLat;
    private String StationName;
    private String TravelTime;


    private String fontColorCode;
    private String metroColorCode;
    private String metroLineDestination;
    private String metroLineFirstMetroTime;
    private String metroLineLastMetroTime;
    private String metroLineName;
    private String metroLineOrigin;

    private String stationLon;
    /**
     * The sequence value is kept as text under this spelling, and the accessors getStationSquence
     * and setStationSquence repeat it, so renaming only one side breaks the match.
     */
    private String stationSquence;

    public String getDistance() {
        return Distance;
    }

    public String getFontColorCode() {
        return fontColorCode;
    }

    public String getMetroColorCode() {
        return metroColorCode;
    }

    public String getMetroLineDestination() {
        return metroLineDestination;
    }

    public String getMetroLineFirstMetroTime() {
        return metroLineFirstMetroTime;
    }

    public String getMetroLineLastMetroTime() {
        return metroLineLastMetroTime;
    }

    public String getMetroLineName() {
        return metroLineName;
    }

    public String getMetroLineOrigin() {
        return metroLineOrigin;
    }

    public String getStationId() {
        return StationId;
    }

    public String getStationLat() {
        return StationLat;
    }

    public String getStationLon() {
        return stationLon;
    }

    public String getStationName() {
        return StationName;
    }

    public String getStationSquence() {
        return stationSquence;
    }

    public String getTravelTime() {
        return TravelTime;
    }

    /**
     * No this prefix is needed because the parameter distance and the field Distance differ in
     * case and do not shadow each other.
     */
    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setFontColorCode(String fontColorCode) {
        this.fontColorCode = fontColorCode;
    }

    public void setMetroColorCode(String metroColorCode) {
        this.metroColorCode = metroColorCode;
    }

    public void setMetroLineDestination(String metroLineDestination) {
        this.metroLineDestination = metroLineDestination;
    }

    public void setMetroLineFirstMetroTime(String metroLineFirstMetroTime) {
        this.metroLineFirstMetroTime = metroLineFirstMetroTime;
    }

    public void setMetroLineLastMetroTime(String metroLineLastMetroTime) {
        this.metroLineLastMetroTime = metroLineLastMetroTime;
    }

    public void setMetroLineName(String metroLineName) {
        this.metroLineName = metroLineName;
    }

    public void setMetroLineOrigin(String metroLineOrigin) {
        this.metroLineOrigin = metroLineOrigin;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public void setStationLat(String stationLat) {
        StationLat = stationLat;
    }

    public void setStationLon(String stationLon) {
        this.stationLon = stationLon;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setStationSquence(String stationSquence) {
        this.stationSquence = stationSquence;
    }

    public void setTravelTime(String travelTime) {
        TravelTime = travelTime;
    }
}
