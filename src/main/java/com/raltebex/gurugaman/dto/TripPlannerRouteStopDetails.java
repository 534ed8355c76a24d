/*
 * Describes one stop on a planned route, with stop and user coordinates, distance, ETA and route
 * display data, and can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, because a Parcel stores no
 * field names and values are read back purely by position. Android uses CREATOR to rebuild
 * instances from a Parcel.
 */
package com.raltebex.gurugaman.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class TripPlannerRouteStopDetails implements Parcelable {

	/**
	 * Most String fields start as an empty string, so an instance made with the no-arg constructor
	 * returns "" rather than null for them, while routeDisplayName, routeName and routeChange
	 * start null.
	 */
	private String busStopName = "";
	private String etaSta = "";
	private String routeDisplayName;
    private String routeName;
	private String distance = "";
	private String busStopLat = "";
	private String busStopLon = "";
	private String busStopId = "";
	private String userLat = "";
	private String userLon = "";
	private String busType = "";
	private String isNearest = "";
	/**
	 * routeColorId and dtcBus are primitives, so they default to 0 and false.
	 */
	private int routeColorId;
	private boolean dtcBus;
	private String routeChange;
	private String routeStopId = "";
	
	

	/**
	 * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
	 * array of the requested size.
	 */
	public static final Parcelable.Creator<TripPlannerRouteStopDetails> CREATOR = new Parcelable.Creator<TripPlannerRouteStopDetails>() {
		@Override
		public TripPlannerRouteStopDetails createFromParcel(Parcel source) {
			return new TripPlannerRouteStopDetails(source);
		}

		@Override
		public TripPlannerRouteStopDetails[] newArray(int size) {
			return new TripPlannerRouteStopDetails[size];
		}
	};

	public static Parcelable.Creator<TripPlannerRouteStopDetails> getCREATOR() {
		return CREATOR;
	}

	public String getBusStopId() {
		return busStopId;
	}

	public String getBusStopLat() {
		return busStopLat;
	}

	public String getBusStopLon() {
		return busStopLon;
	}

	public String getBusStopName() {
		return busStopName;
	}

	public String getBusType() {
		return busType;
	}

	public String getDistance() {
		return distance;
	}

	public String getEtaSta() {
		return etaSta;
	}

	public String getIsNearest() {
		return isNearest;
	}

	public String getRouteChange() {
		return routeChange;
	}

	public int getRouteColorId() {
		return routeColorId;
	}

	public String getRouteDisplayName() {
		return routeDisplayName;
	}

	public String getRouteName() {
		return routeName;
	}

	public String getRouteStopId() {
		return routeStopId;
	}


	public String getUserLat() {
		return userLat;
	}

	public String getUserLon() {
		return userLon;
	}

	public boolean isDtcBus() {
		return dtcBus;
	}

	public void setBusStopId(String busStopId) {
		this.busStopId = busStopId;
	}

	public void setBusStopLat(String busStopLat) {
		this.busStopLat = busStopLat;
	}

	public void setBusStopLon(String busStopLon) {
		this.busStopLon = busStopLon;
	}

	public void setBusStopName(String busStopName) {
		this.busStopName = busStopName;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDtcBus(boolean dtcBus) {
		this.dtcBus = dtcBus;
	}

	public void setEtaSta(String etaSta) {
		this.etaSta = etaSta;
	}

	public void setIsNearest(String isNearest) {
		this.isNearest = isNearest;
	}

	public void setRouteChange(String routeChange) {
		this.routeChange = routeChange;
	}

	public void setRouteColorId(int routeColorId) {
		this.routeColorId = routeColorId;
	}

	public void setRouteDisplayName(String routeDisplayName) {
		this.routeDisplayName = routeDisplayName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public void setRouteStopId(String routeStopId) {
		this.routeStopId = routeStopId;
	}

	public void setUserLat(String userLat) {
		this.userLat = userLat;
	}

	public void setUserLon(String userLon) {
		this.userLon = userLon;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only ten String fields are written here; the route names, route colour, dtcBus,
		// routeChange and routeStopId do not travel through the Parcel.
		dest.writeString(busStopName);
		dest.writeString(etaSta);
		dest.writeString(distance);
		dest.writeString(busStopLat);
		dest.writeString(busStopLon);
		dest.writeString(busStopId);
		dest.writeString(userLat);
		dest.writeString(userLon);
		dest.writeString(busType);
		dest.writeString(isNearest);
	}

	/**
	 * Reads fields in exactly the order they are written above. After unparcelling, fields that
	 * were not written keep their declared initial values: routeStopId is "", routeDisplayName,
	 * routeName and routeChange are null, routeColorId is 0 and dtcBus is false.
	 */
	public TripPlannerRouteStopDetails(Parcel source) {
		busStopName = source.readString();
		etaSta = source.readString();
		distance = source.readString();
		busStopLat = source.readString();
		busStopLon = source.readString();
		busStopId = source.readString();
		userLat = source.readString();
		userLon = source.readString();
		busType = source.readString();
		isNearest = source.readString();
	}

	public TripPlannerRouteStopDetails() {
		super();
	}

}
