/*
 * Holds one timetable row for a station: start and end times plus line and text colours, all as
 * Strings with plain getters and setters and no parsing or checks.
 */
package com.raltebex.gurugaman.dto;

public class MetroTimeTableData {
    /**
     * Times are text, so any ordering or arithmetic on them needs parsing by the caller; fields
     * that were never set stay null.
     */
    private String endTime;
    private String metroLineColor;
    private String startTime;
    private String stationName;
    private String textColor;

    public String getEndTime() {
        return endTime;
    }

    public String getMetroLineColor() {
        return metroLineColor;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMetroLineColor(String metroLineColor) {
        this.metroLineColor = metroLineColor;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
