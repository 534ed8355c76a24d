// Stand-in server: the NextBus methods of the stop and route screens (BusStopFragment, RouteFragment), computed
// from the stops, routes, vehicles and places tables with the helpers in Transit.java. Keys are the app's
// (util/AppConstant.java values and the literals in the fragments).
//   getSuggestions         stops and places whose name holds the typed text
//   nearestBusStopwithETA  stops nearest a position (or one stop by id) with the routes through the nearest one
//   getRevGeoLoc           a label for a position from the nearest stop
//   getRouteStrtPts        route directions whose number starts with the typed text
//   etaNOccupacyByRoute    one direction of a route: stops with ETAs, buses on it, buses waiting at its origin
// Stub-only: stubFailNext {"method":name} makes the next call of that method fail with HTTP 500 (for the tests'
// server-error branches).

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * put() wraps every method so that a name stubFailNext adds to FAIL_NEXT throws
 * IllegalStateException once and is then removed, which lets the following call succeed. Stop and
 * route data come from the Transit helpers. Each route is served as two directions: rev picks the
 * reversed stop list and directionId names the direction. A position farther than NEAR_M metres
 * from every stop gets an error or a coordinate label, and at most NEAR_MAX stops are listed. The
 * route's serviceType decides which row keys get values: "8" gives ETAs, terminal flags and the
 * approaching bus, while other types give a frequency while buses run, else the next arrival.
 */
public class Stops {

	static final double NEAR_M = 3000; // stops farther than this are not "near"
	static final int NEAR_MAX = 5;
	static final Set<String> FAIL_NEXT = new HashSet<>();

	static void register() {
		put("getSuggestions", Stops::getSuggestions);
		put("nearestBusStopwithETA", Stops::nearestBusStopwithETA);
		put("getRevGeoLoc", Stops::getRevGeoLoc);
		put("getRouteStrtPts", Stops::getRouteStrtPts);
		put("etaNOccupacyByRoute", Stops::etaNOccupacyByRoute);
		StubServer.NEXTBUS.put("stubFailNext", p -> {
			FAIL_NEXT.add(StubServer.s(p, "method"));
			return StubServer.ok("the next " + StubServer.s(p, "method") + " fails");
		});
	}

	static void put(String name, StubServer.Method m) {
		StubServer.NEXTBUS.put(name, p -> {
			if (FAIL_NEXT.remove(name))
				throw new IllegalStateException("stand-in failure asked for by stubFailNext");
			return m.apply(p);
		});
	}

	static String s(Map<String, Object> m, String k) {
		return StubServer.s(m, k);
	}

	static Map<String, Object> error(String text) {
		return StubServer.obj("errorDescription", text);
	}

	/** {status: null, predictions:[{description, latitude, longitude, isBqs}]}: stops ("1") first, then places ("0"). */
	static Map<String, Object> getSuggestions(Map<String, Object> p) {
		String text = s(p, "text").trim().toLowerCase();
		if (text.isEmpty())
			return StubServer.obj("status", "Please type a place or bus stop");
		List<Object> out = new ArrayList<>();
		for (String table : List.of("stops", "places"))
			for (Map<String, Object> r : StubServer.table(table))
				if (s(r, "name").toLowerCase().contains(text))
					out.add(StubServer.obj("description", s(r, "name"), "latitude", s(r, "lat"), "longitude", s(r, "lon"),
							"isBqs", table.equals("stops") ? "1" : "0"));
		return StubServer.obj("status", null, "predictions", out);
	}

	/**
	 * By position (busStopId ""): the stops within NEAR_M, nearest first, and the ETA rows of the nearest one. By stop
	 * (busStopId set): that stop and its ETA rows.
	 */
	static Map<String, Object> nearestBusStopwithETA(Map<String, Object> p) {
		double lat, lon;
		try {
			lat = Double.parseDouble(s(p, "latitude"));
			lon = Double.parseDouble(s(p, "longitude"));
		} catch (NumberFormatException e) {
			return error("Invalid location");
		}
		List<Map<String, Object>> stops = new ArrayList<>();
		if (!s(p, "busStopId").isEmpty()) {
			Map<String, Object> st = Transit.stop(s(p, "busStopId"));
			if (st == null)
				return error("No bus stop with id " + s(p, "busStopId"));
			stops.add(st);
		} else
			for (Map<String, Object> st : Transit.nearestStops(lat, lon, NEAR_MAX))
				if (Transit.distance(lat, lon, st) <= NEAR_M)
					stops.add(st);
		if (stops.isEmpty())
			return error("No bus stop found within " + (int) (NEAR_M / 1000) + " km of this place");
		List<Object> near = new ArrayList<>();
		for (Map<String, Object> st : stops) {
			double d = Transit.distance(lat, lon, st);
			near.add(StubServer.obj("id", s(st, "id"), "name", s(st, "name"), "latitude", s(st, "lat"), "longitude", s(st, "lon"),
					"distance", String.valueOf(Math.round(d)), "travelTime", String.valueOf(Transit.walkMinutes(d))));
		}
		String stopId = s(stops.get(0), "id");
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> r : Transit.routesAt(stopId))
			for (boolean rev : new boolean[] { false, true }) {
				List<String> ids = Transit.stopIds(r, rev);
				if (ids.indexOf(stopId) < ids.size() - 1) // no row for the direction that ends here
					rows.add(etaRow(r, rev, stopId));
			}
		return StubServer.obj("errorDescription", null, "allNearestBusStops", near, "etaNearestBS", rows);
	}

	/** One route direction at a stop, in the keys and codes the stop screen reads (see BusStopFragment). */
	static Map<String, Object> etaRow(Map<String, Object> r, boolean rev, String stopId) {
		List<String> ids = Transit.stopIds(r, rev);
		Map<String, Object> row = StubServer.obj("routeId", Transit.directionId(r, rev), "displayName", s(r, "name"),
				"destination", s(Transit.stop(ids.get(ids.size() - 1)), "name"), "typeOfBuses", s(r, "serviceType"));
		for (String k : List.of("eta", "redBusSta", "greenbusSta", "dtcBusSta", "occupancy", "location", "busno", "redbusno",
				"greenbusno", "passengers", "redBusFreq", "greenBusFreq", "dtcData", "dtcBusFreq", "isTerminal", "clusterBusSta"))
			row.putIfAbsent(k, "");
		List<Integer> etas = Transit.etas(r, rev, stopId, 1);
		String next = Transit.nextArrival(r, rev, stopId), freq = s(r, "frequency");
		boolean running = !etas.isEmpty();
		switch (s(r, "serviceType")) {
			case "8" -> {
				if (ids.indexOf(stopId) == 0) {
					row.put("isTerminal", "1");
					row.put("clusterBusSta", next);
				} else {
					row.put("isTerminal", "0");
					row.put("eta", running ? String.valueOf(etas.get(0)) : "");
				}
				Map<String, Object> v = approaching(r, rev, ids.indexOf(stopId));
				if (v != null) {
					row.put("occupancy", s(v, "occupancy"));
					row.put("busno", s(v, "vehicleNo"));
					row.put("location", Transit.lastStopName(v));
				}
			}
			case "1" -> {
				row.put("dtcData", running ? "FREQUENCY" : "STA");
				row.put(running ? "dtcBusFreq" : "dtcBusSta", running ? freq : next);
			}
			case "2" -> {
				row.put("dtcData", running ? "FREQUENCY" : "STA");
				row.put(running ? "redBusFreq" : "redBusSta", running ? freq : next);
			}
			case "4" -> {
				row.put("dtcData", running ? "FREQUENCY" : "STA");
				row.put(running ? "greenBusFreq" : "greenBusSta", running ? freq : next);
			}
			default -> {
			}
		}
		return row;
	}

	/** The bus on that direction nearest before the stop (the one to come next), or null. */
	static Map<String, Object> approaching(Map<String, Object> r, boolean rev, int stopIndex) {
		Map<String, Object> best = null;
		for (Map<String, Object> v : Transit.vehicles(s(r, "id"), rev)) {
			double pr = Double.parseDouble(s(v, "progress"));
			if (pr <= stopIndex && (best == null || pr > Double.parseDouble(s(best, "progress"))))
				best = v;
		}
		return best;
	}

	/** {Status:"ok", location}: "Near <stop>" within NEAR_M, else the coordinates. */
	static Map<String, Object> getRevGeoLoc(Map<String, Object> p) {
		double lat, lon;
		try {
			lat = Double.parseDouble(s(p, "latitude"));
			lon = Double.parseDouble(s(p, "longitude"));
		} catch (NumberFormatException e) {
			return StubServer.obj("Status", "Fail", "location", "");
		}
		List<Map<String, Object>> st = Transit.nearestStops(lat, lon, 1);
		String label = !st.isEmpty() && Transit.distance(lat, lon, st.get(0)) <= NEAR_M ? "Near " + s(st.get(0), "name")
				: String.format(Locale.ROOT, "%.4f, %.4f", lat, lon);
		return StubServer.obj("Status", "ok", "location", label);
	}

	/** {errorDescription: null, allRoutes:[{id, displayName, origin, destination}]}: both directions of each matching route. */
	static Map<String, Object> getRouteStrtPts(Map<String, Object> p) {
		String text = s(p, "rtNo").trim().toLowerCase();
		List<Object> out = new ArrayList<>();
		if (!text.isEmpty())
			for (Map<String, Object> r : StubServer.table("routes"))
				if (s(r, "name").toLowerCase().startsWith(text))
					for (boolean rev : new boolean[] { false, true }) {
						List<String> ids = Transit.stopIds(r, rev);
						out.add(StubServer.obj("id", Transit.directionId(r, rev), "displayName", s(r, "name"),
								"origin", s(Transit.stop(ids.get(0)), "name"), "destination", s(Transit.stop(ids.get(ids.size() - 1)), "name")));
					}
		if (out.isEmpty())
			return error("No route found for \"" + s(p, "rtNo").trim() + "\"");
		return StubServer.obj("errorDescription", null, "allRoutes", out);
	}

	/** One direction of a route (isReverseRt "1" = the opposite of the id's direction), as RouteFragment reads it. */
	static Map<String, Object> etaNOccupacyByRoute(Map<String, Object> p) {
		String id = s(p, "routeId");
		Map<String, Object> r = Transit.routeOf(id);
		if (r == null)
			return error("No route with id " + id);
		boolean rev = Transit.isReverse(id) != s(p, "isReverseRt").equals("1");
		double ulat = 0, ulon = 0;
		try {
			ulat = Double.parseDouble(s(p, "userLat"));
			ulon = Double.parseDouble(s(p, "userLon"));
		} catch (NumberFormatException ignored) {
		}
		boolean hasUser = ulat != 0 || ulon != 0;
		List<String> ids = Transit.stopIds(r, rev);
		int nearest = -1;
		for (int i = 0; i < ids.size(); i++)
			if (hasUser && (nearest < 0 || Transit.distance(ulat, ulon, Transit.stop(ids.get(i))) < Transit.distance(ulat, ulon, Transit.stop(ids.get(nearest)))))
				nearest = i;
		String type = s(r, "serviceType"), freq = s(r, "frequency");
		List<Object> stops = new ArrayList<>();
		for (int i = 0; i < ids.size(); i++) {
			Map<String, Object> st = Transit.stop(ids.get(i));
			double d = hasUser ? Transit.distance(ulat, ulon, st) : 0;
			Map<String, Object> row = StubServer.obj("busStopId", ids.get(i), "name", s(st, "name"), "latitude", s(st, "lat"),
					"longitude", s(st, "lon"), "distance", String.valueOf(Math.round(d)), "travelTime", String.valueOf(Transit.walkMinutes(d)),
					"isNearest", i == nearest ? "1" : "0", "typeOfBuses", type);
			for (String k : List.of("eta", "redBusFreq", "greenBusFreq", "redBusSta", "greenbusSta", "dtcData", "isTerminal", "clusterBusSta"))
				row.put(k, "");
			List<Integer> etas = Transit.etas(r, rev, ids.get(i), 3);
			String next = Transit.nextArrival(r, rev, ids.get(i));
			if (type.equals("8")) {
				row.put("isTerminal", i == 0 ? "1" : "0");
				if (i == 0)
					row.put("clusterBusSta", next);
				else if (!etas.isEmpty()) {
					StringBuilder b = new StringBuilder("x");
					for (int e : etas)
						b.append(';').append(e);
					row.put("eta", b.toString());
				}
			} else {
				boolean red = type.equals("2");
				row.put("dtcData", etas.isEmpty() ? "STA" : "FREQUENCY");
				if (etas.isEmpty())
					row.put(red ? "redBusSta" : "greenbusSta", next);
				else
					row.put(red ? "redBusFreq" : "greenBusFreq", freq);
			}
			stops.add(row);
		}
		String gpsTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
		List<Object> moving = new ArrayList<>(), waiting = new ArrayList<>();
		for (Map<String, Object> v : Transit.vehicles(s(r, "id"), rev)) {
			double[] pos = Transit.position(v);
			if (Double.parseDouble(s(v, "progress")) == 0)
				waiting.add(StubServer.obj("vehicleNo", s(v, "vehicleNo"), "latitude", String.valueOf(pos[0]),
						"longitude", String.valueOf(pos[1]), "scheduleTime", Transit.nextArrival(r, rev, ids.get(0))));
			else
				moving.add(StubServer.obj("vehicleNo", s(v, "vehicleNo"), "currentLocation", Transit.lastStopName(v),
						"latitude", String.valueOf(pos[0]), "longitude", String.valueOf(pos[1]), "occupancy", s(v, "occupancy"),
						"gpsTime", gpsTime, "busType", s(r, "colour"), "gpsStatus", s(v, "gpsStatus")));
		}
		return StubServer.obj("errorDescription", null, "routeId", Transit.directionId(r, rev), "displayName", s(r, "name"),
				"origin", s(Transit.stop(ids.get(0)), "name"), "destination", s(Transit.stop(ids.get(ids.size() - 1)), "name"),
				"allBusStopsWithETA", stops, "allVehicleList", moving, "originVehicles", waiting);
	}
}
