/*
 * Wraps the list of candidate routes for a trip plan; the list is null until setRouteList supplies
 * one.
 */
package com.raltebex.gurugaman.dto;

import java.util.ArrayList;

public class TripPlannerDto {

	private ArrayList<AllPossibleRoutesInfo> routeList;	

	public TripPlannerDto() {
		super();
	}

	public ArrayList<AllPossibleRoutesInfo> getRouteList() {
		return routeList;
	}

	public void setRouteList(ArrayList<AllPossibleRoutesInfo> routeList) {
		this.routeList = routeList;
	}
	
}
