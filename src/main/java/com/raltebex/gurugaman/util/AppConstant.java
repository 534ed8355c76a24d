/*
 * Gathers the fixed values the app shares: JSON field names for server requests and replies, keys
 * of the "MyPref" preferences that AppUtil reads and writes, intent-extra keys, map and timer
 * settings, helpline dial strings and the APPID and STAGE settings. Nothing here holds state, and
 * every member is a compile-time constant. Java copies such values into the code that uses them at
 * build time, so changing one needs every user rebuilt.
 */
package com.raltebex.gurugaman.util;

/** Preference keys, JSON keys and settings shared by the screens. */
public class AppConstant {

	// server protocol
	public static final String JN_REQSTR = "ReqStr";
	public static final String JN_PARAMETER = "Parameter";
	public static final String JN_METHOD_NAME = "MethodName";
	public static final String JN_DEVICE_ID = "deviceId";
	public static final String JN_STATUS = "status";
	public static final String JN_MESSAGE = "message";
	public static final String JN_ERRORDESCRIPTION = "errorDescription";

	// JSON keys of requests and replies
	public static final String JN_ID = "id";
	public static final String JN_NAME = "name";
	public static final String JN_TEXT = "text";
	public static final String JN_DESCRIPTION = "description";
	public static final String JN_PREDICTIONS = "predictions";
	public static final String JN_ISBQS = "isBqs";
	public static final String JN_LATITUDE = "latitude";
	public static final String JN_LONGITUDE = "longitude";
	/**
	 * JN_LOCATION and JN_BUSLOCATION both hold "location", so either one reads the same JSON
	 * field.
	 */
	public static final String JN_LOCATION = "location";
	public static final String JN_USER_LAT = "userLat";
	public static final String JN_USER_LON = "userLon";
	public static final String JN_RTNO = "rtNo";
	public static final String JN_ISREVERSERT = "isReverseRt";
	public static final String JN_ROUTEID = "routeId";
	public static final String JN_ROUTELIST = "routeList";
	public static final String JN_DISPLAYNAME = "displayName";
	public static final String JN_ORIGIN = "origin";
	public static final String JN_DESTINATION = "destination";
	public static final String JN_SOURCE = "source";
	public static final String JN_s_LATITUDE = "sLatitude";
	public static final String JN_s_LONGITUDE = "sLongitude";
	public static final String JN_DLATITUDE = "dLatitude";
	public static final String JN_DLONGITUDE = "dLongitude";
	public static final String JN_DEPART_TIME = "departTime";
	public static final String JN_ALLROUTES = "allRoutes";
	public static final String JN_ALLBUSSTOPSWITHETA = "allBusStopsWithETA";
	public static final String JN_ALLBUSSTOPSW = "allBusStops";
	public static final String JN_ALLNEARESTBUSSTOPS = "allNearestBusStops";
	public static final String JN_ALLVEHICLELIST = "allVehicleList";
	public static final String JN_ORIGINVEHICLES = "originVehicles";
	public static final String JN_ETANEARESTBS = "etaNearestBS";
	public static final String JN_BUSSTOPID = "busStopId";
	public static final String JN_DISTANCE = "distance";
	public static final String JN_TRAVELTIME = "travelTime";
	public static final String JN_ISNEAREST = "isNearest";
	public static final String JN_ISTERMINAL = "isTerminal";
	public static final String JN_CLUSTERBUSSTA = "clusterBusSta";
	public static final String JN_VEHICLENO = "vehicleNo";
	public static final String JN_CURRENTLOCATION = "currentLocation";
	public static final String JN_GPSTIME = "gpsTime";
	public static final String JN_BUSTYPE = "busType";
	public static final String JN_GPSSTATUS = "gpsStatus";
	public static final String JN_SCHEDULETIME = "scheduleTime";
	public static final String JN_TXNHISTDATALIST = "txnHistDataList";
	// ETA record (the same record TripMapFragment reads with literals)
	public static final String JN_ETA = "eta";
	public static final String JN_REDBUSSTA = "redBusSta";
	/**
	 * JN_GREENBUSSTA's value starts "greenbus" in lower case, unlike "redBusSta" and "dtcBusSta".
	 * The value must stay exactly as the replies spell it.
	 */
	public static final String JN_GREENBUSSTA = "greenbusSta";
	public static final String JN_DTCBUSSTA = "dtcBusSta";
	public static final String JN_TYPEOFBUSES = "typeOfBuses";
	public static final String JN_OCCUPANCY = "occupancy";
	public static final String JN_BUSLOCATION = "location";
	public static final String JN_BUSNO = "busno";
	public static final String JN_REDBUSNO = "redbusno";
	public static final String JN_GREENBUSNO = "greenbusno";
	public static final String JN_PASSENGERS = "passengers";
	public static final String JN_REDBUSFREQ = "redBusFreq";
	public static final String JN_GREENBUSFREQ = "greenBusFreq";
	public static final String JN_DTCDATA = "dtcData";
	public static final String JN_DTCBUSFREQ = "dtcBusFreq";
	// metro
	public static final String JN_M_ORIGIN = "originStationId";
	public static final String JN_M_DESTINATION = "destinationStationId";
	public static final String JN_TRIPS = "trips";
	public static final String JN_VIASTOPPAGES = "viaStoppages";

	// preferences ("MyPref")
	public static final String PREF_CURRENT_LAT = "PREF_CURRENT_LAT";
	public static final String PREF_CURRENT_LON = "PREF_CURRENT_LON";
	public static final String PREF_LANGUAGE = "PREF_LANGUAGE";
	public static final String Perf_Select_language = "Perf_Select_language";
	public static final String PREF_GPS_STATUS = "PREF_GPS_STATUS";
	public static final String PREF_ACTIVITY_DECISION = "PREF_ACTIVITY_DECISION";
	public static final String PREF_ORIGIN = "PREF_ORIGIN";
	public static final String PREF_DESTINATION = "PREF_DESTINATION";
	public static final String PREF_USER_SEARCH_LAT = "PREF_USER_SEARCH_LAT";
	public static final String PREF_USER_SEARCH_LON = "PREF_USER_SEARCH_LON";
	public static final String Perf_routeId = "Perf_routeId";
	public static final String PERF_ROUTENAME = "PERF_ROUTENAME";
	public static final String Perf_userName = "Perf_userName";
	public static final String Perf_user_id = "Perf_user_id";
	public static final String PREF_BUS_NUMBER = "PREF_BUS_NUMBER";
	/**
	 * These four keys feed AppUtil.calculateDiscount. The value "fixed" picks PREF_FIXED; anything
	 * else makes PREF_PERCENT a percentage, capped by a positive PREF_MAX_DIS.
	 */
	public static final String PREF_DISCOUNT_TYPE = "PREF_DISCOUNT_TYPE";
	public static final String PREF_PERCENT = "PREF_PERCENT";
	public static final String PREF_FIXED = "PREF_FIXED";
	public static final String PREF_MAX_DIS = "PREF_MAX_DIS";
	public static final String PREF_GPS_PRV_LAT_LOCATION = "PREF_GPS_PRV_LAT_LOCATION";
	public static final String PREF_GPS_PRV_LONG_LOCATION = "PREF_GPS_PRV_LONG_LOCATION";
	public static final String PREF_GPS_TICKET_TIME = "PREF_GPS_TICKET_TIME";
	public static final String PREF_START_TIME = "PREF_START_TIME";

	// intent extras (trip planner -> off-board ticket)
	public static final String key_offboard_origin = "key_offboard_origin";
	public static final String key_offboard_origin_id = "key_offboard_origin_id";
	public static final String key_offboard_dest = "key_offboard_dest";
	public static final String key_offboard_dest_id = "key_offboard_dest_id";
	public static final String key_offboard_route = "key_offboard_route";
	public static final String key_offboard_prices = "key_offboard_prices";

	// screens
	public static final boolean normalScreenshotsDisable = false;
	public static final boolean ticketScreenshotsDisable = true;

	// map (default centre: Gurugram)
	public static final String defaultLatitude = "28.4595";
	public static final String defaultLongitude = "77.0266";
	public static final float INITIALZOOM = 12f;
	public static final float ROUTEMAPZOOM = 14f;
	public static final float SEACHMAPZOOM = 16f;
	/**
	 * Both values are 30000; a scheduler taking milliseconds waits 30 s before the first run and
	 * then repeats every 30 s.
	 */
	public static final long TIMERDELAY = 30000;
	public static final long TIMERREPEAT = 30000;
	public static final int MAX_FAVORITE_COUNT = 10;

	// helpline numbers
	public static final String TRANSPORT = "1001";
	public static final String TRAFFIC = "1095";
	public static final String DELHI_POLICE = "100";
	public static final String FIRE = "101";
	public static final String AMBULANCE = "102";
	public static final String WOMEN = "1091";
	public static final String CHILD = "1098";
	public static final String METRO = "155370";

	// Cashfree
	public static final String APPID = "TEST_APP_ID";
	public static final String STAGE = "TEST";
}
