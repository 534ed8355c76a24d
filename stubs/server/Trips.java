// Trip planner methods of the stand-in server (NextBus service), over the shared transit data set (Transit.java):
//   getRouteWithETA  trips from the stops near the origin to the stops near the destination: direct routes first, then
//                    one change at a shared stop; walk minutes from distance, ride minutes and fares from the data set,
//                    the first bus's ETA from the route's timetable at the depart time
//   getRoutePoints   per hop of a chosen trip: the stops ridden, the bus path and the walk legs
//   busTrackByRoute  a route direction as the route screen gets it (Stops.java), with only the asked bus when it runs there
// and the popular destinations' pages (.../html/<page>.html) from data/touristPages.json.

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class Trips {

	static final double NEAR_M = 1500; // farthest walk to or from a stop
	static final int MAX_TRIPS = 5;

	static void register() {
		StubServer.NEXTBUS.put("getRouteWithETA", Trips::getRouteWithETA);
		StubServer.NEXTBUS.put("getRoutePoints", Trips::getRoutePoints);
		StubServer.NEXTBUS.put("busTrackByRoute", Trips::busTrackByRoute);
	}

	static Map<String, Object> error(String text) {
		return StubServer.obj("errorDescription", text);
	}

	static double num(Map<String, Object> p, String k) {
		try {
			return Double.parseDouble(StubServer.s(p, k));
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** One bus leg: route, direction, stop indexes along that direction. */
	record Leg(Map<String, Object> route, boolean reverse, int from, int to) {
		List<String> ids() {
			return Transit.stopIds(route, reverse);
		}

		Map<String, Object> stop(int i) {
			return Transit.stop(ids().get(i));
		}

		int minutes() {
			return Transit.rideMinutes(route, reverse, from, to);
		}

		int fare() {
			return Transit.fare(route, to - from);
		}

		double metres() {
			double m = 0;
			for (int i = from; i < to; i++)
				m += Transit.distance(Transit.lat(stop(i)), Transit.lon(stop(i)), stop(i + 1));
			return m;
		}
	}

	/** Legs of the route (both directions) from a stop to another, in riding order. */
	static List<Leg> legs(String fromStop, String toStop) {
		List<Leg> l = new ArrayList<>();
		for (Map<String, Object> r : StubServer.table("routes"))
			for (boolean rev : new boolean[] { false, true }) {
				List<String> ids = Transit.stopIds(r, rev);
				int a = ids.indexOf(fromStop), b = ids.indexOf(toStop);
				if (a >= 0 && b > a)
					l.add(new Leg(r, rev, a, b));
			}
		return l;
	}

	static List<Map<String, Object>> near(double lat, double lon) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> st : Transit.nearestStops(lat, lon, 3))
			if (Transit.distance(lat, lon, st) <= NEAR_M)
				l.add(st);
		return l;
	}

	/** "0" for a stop at the place itself, else whole walking minutes. */
	static String walk(double lat, double lon, Map<String, Object> stop) {
		double m = Transit.distance(lat, lon, stop);
		return m < 50 ? "0" : String.valueOf(Transit.walkMinutes(m));
	}

	/** Depart time "MM/dd/yyyy hh:mm am|pm" as minutes of the day; "" = now. */
	static int departMinutes(String t) {
		if (t.isBlank())
			return Transit.nowMinutes();
		LocalTime lt = LocalTime.parse(t.substring(t.indexOf(' ') + 1).toUpperCase(), DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
		return lt.getHour() * 60 + lt.getMinute();
	}

	static Map<String, Object> getRouteWithETA(Map<String, Object> p) {
		double sLat = num(p, "sLatitude"), sLon = num(p, "sLongitude"), dLat = num(p, "dLatitude"), dLon = num(p, "dLongitude");
		if (Double.isNaN(sLat) || Double.isNaN(sLon) || Double.isNaN(dLat) || Double.isNaN(dLon))
			return error("Please choose the origin and the destination");
		int depart;
		try {
			depart = departMinutes(StubServer.s(p, "departTime"));
		} catch (RuntimeException e) {
			return error("Invalid depart time " + StubServer.s(p, "departTime"));
		}
		List<Map<String, Object>> from = near(sLat, sLon), to = near(dLat, dLon);
		// candidate trips: legs lists, each the quickest per route (direct) or per route pair (one change)
		Map<String, List<Leg>> direct = new LinkedHashMap<>(), change = new LinkedHashMap<>();
		Map<List<Leg>, Integer> total = new HashMap<>();
		for (Map<String, Object> o : from)
			for (Map<String, Object> d : to) {
				int walks = walkMin(sLat, sLon, o) + walkMin(dLat, dLon, d);
				for (Leg leg : legs(StubServer.s(o, "id"), StubServer.s(d, "id")))
					keep(direct, StubServer.s(leg.route, "id"), List.of(leg), walks + leg.minutes(), total);
				for (Map<String, Object> x : StubServer.table("stops"))
					for (Leg a : legs(StubServer.s(o, "id"), StubServer.s(x, "id")))
						for (Leg b : legs(StubServer.s(x, "id"), StubServer.s(d, "id")))
							if (a.route != b.route)
								keep(change, StubServer.s(a.route, "id") + "+" + StubServer.s(b.route, "id"), List.of(a, b),
										walks + a.minutes() + b.minutes() + 2, total);
			}
		List<List<Leg>> trips = new ArrayList<>();
		for (Map<String, List<Leg>> m : List.of(direct, change)) {
			List<List<Leg>> l = new ArrayList<>(m.values());
			l.sort(Comparator.comparingInt(total::get));
			for (List<Leg> t : l) // a change only between routes that don't serve the whole trip alone
				if (trips.size() < MAX_TRIPS && t.stream().noneMatch(g -> t.size() > 1 && direct.containsKey(StubServer.s(g.route, "id"))))
					trips.add(t);
		}
		if (trips.isEmpty())
			return error("No bus route found between " + StubServer.s(p, "source") + " and " + StubServer.s(p, "destination"));
		List<Object> all = new ArrayList<>();
		for (List<Leg> t : trips)
			all.add(trip(t, total.get(t), sLat, sLon, dLat, dLon, depart));
		Map<String, Object> r = error("null");
		r.put("msg_term_condition", "A ticket is valid for one journey on the route and stops printed on it, within 2 hours of booking.");
		r.put("allRoutes", all);
		return r;
	}

	static int walkMin(double lat, double lon, Map<String, Object> stop) {
		return Integer.parseInt(walk(lat, lon, stop));
	}

	static void keep(Map<String, List<Leg>> m, String key, List<Leg> trip, int minutes, Map<List<Leg>, Integer> total) {
		List<Leg> old = m.get(key);
		if (old == null || minutes < total.get(old)) {
			m.put(key, trip);
			total.put(trip, minutes);
		}
	}

	static Map<String, Object> trip(List<Leg> legs, int minutes, double sLat, double sLon, double dLat, double dLon, int depart) {
		Leg first = legs.get(0), last = legs.get(legs.size() - 1);
		Map<String, Object> board = first.stop(first.from), alight = last.stop(last.to);
		int fare = 0;
		double metres = 0;
		List<Object> hops = new ArrayList<>();
		for (Leg l : legs) {
			fare += l.fare();
			metres += l.metres();
			Map<String, Object> a = l.stop(l.from), b = l.stop(l.to);
			String name = StubServer.s(l.route, "name"), rid = Transit.directionId(l.route, l.reverse);
			hops.add(StubServer.obj("hopName", a.get("name"), "hopLatitude", a.get("lat"), "hopLongitude", a.get("lon"),
					"viaRoute", name, "hopTravelFare", l.fare(), "displayName", name,
					"hopSource", a.get("id") + "_" + rid, "hopDestination", b.get("id") + "_" + rid,
					"hopSourceName", a.get("name"), "hopDestinationName", b.get("name")));
		}
		// the first bus at the boarding stop at or after the depart time (time to walk there included)
		int atStop = depart + walkMin(sLat, sLon, board);
		String eta = "", sta = "";
		for (int a : Transit.arrivals(first.route, first.reverse, StubServer.s(board, "id")))
			if (a >= atStop) {
				eta = String.valueOf(Math.max(0, a - Transit.nowMinutes()));
				sta = Transit.hhmm(a);
				break;
			}
		Map<String, Object> bus = Stops.approaching(first.route, first.reverse, first.from);
		String type = StubServer.s(first.route, "serviceType"), freq = StubServer.s(first.route, "frequency");
		Map<String, Object> etaRow = StubServer.obj("routeId", Transit.directionId(first.route, first.reverse), "eta", type.equals("8") ? eta : "",
				"redBusSta", type.equals("2") ? sta : "", "greenbusSta", type.equals("4") ? sta : "", "dtcBusSta", type.equals("1") ? sta : "",
				"typeOfBuses", type, "occupancy", bus == null ? "" : bus.get("occupancy"),
				"location", bus == null ? "" : Transit.lastStopName(bus), "destination", first.stop(first.ids().size() - 1).get("name"),
				"busno", bus == null ? "" : bus.get("vehicleNo"), "redbusno", "", "greenbusno", "", "passengers", "",
				"redBusFreq", type.equals("2") ? freq : "", "greenBusFreq", type.equals("4") ? freq : "",
				"dtcData", type.equals("1") || type.equals("4") ? "FREQUENCY" : "", "dtcBusFreq", type.equals("1") ? freq : "");
		Map<String, Object> segment = StubServer.obj("userToBSWalkTime", walk(sLat, sLon, board), "bsToDestWalkTime", walk(dLat, dLon, alight),
				"hopPoints", hops, "sourceETA", List.of(StubServer.obj("errorDescription", "null", "etaList", List.of(etaRow))));
		String duration = sta.isEmpty() ? "No bus at this time" : "Bus at " + sta + ", arrive by " + Transit.hhmm(Transit.clock(sta) + minutes - walkMin(sLat, sLon, board));
		return StubServer.obj("routeId", Transit.directionId(first.route, first.reverse), "sourceBusStopName", board.get("name"), "destinationBusStopName", alight.get("name"),
				"sourceLatitude", board.get("lat"), "sourceLongitude", board.get("lon"),
				"destinationLatitude", alight.get("lat"), "destinationLongitude", alight.get("lon"),
				"hopCount", legs.size(), "travelTime", minutes, "travelDistance", String.format(Locale.ROOT, "%.1f km", metres / 1000),
				"travelFare", String.valueOf(fare), "travelDuration", duration, "serviceType", type, "routeList", List.of(segment));
	}

	static Map<String, Object> point(Object lat, Object lon) {
		return StubServer.obj("latitude", String.valueOf(lat), "longitude", String.valueOf(lon));
	}

	/** Per viaPoint, in order: the stops ridden after boarding, the bus path and the walk legs to and from it. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> getRoutePoints(Map<String, Object> p) {
		List<Object> vias = p.get("viaPoints") instanceof List<?> l ? (List<Object>) l : List.of();
		if (vias.isEmpty())
			return error("No route points asked");
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < vias.size(); i++) {
			Map<String, Object> v = (Map<String, Object>) vias.get(i);
			String[] a = StubServer.s(v, "hopSource").split("_"), b = StubServer.s(v, "hopDestination").split("_");
			Map<String, Object> route = a.length > 1 ? Transit.routeOf(a[1]) : null;
			Leg leg = null;
			if (route != null && b.length > 1)
				for (Leg l : legs(a[0], b[0]))
					if (l.route == route && l.reverse == Transit.isReverse(a[1]))
						leg = l;
			if (leg == null)
				return error("Route " + StubServer.s(v, "routeName") + " does not run from " + a[0] + " to " + b[0]);
			List<Object> stops = new ArrayList<>(), path = new ArrayList<>();
			for (int k = leg.from; k <= leg.to; k++) {
				Map<String, Object> st = leg.stop(k);
				path.add(point(st.get("lat"), st.get("lon")));
				if (k > leg.from)
					stops.add(StubServer.obj("busStopId", st.get("id"), "busStopName", st.get("name"), "busStopLat", String.valueOf(st.get("lat")),
							"busStopLon", String.valueOf(st.get("lon"))));
			}
			List<Object> walks = new ArrayList<>();
			Map<String, Object> board = leg.stop(leg.from), alight = leg.stop(leg.to);
			if (i == 0)
				walks.add(slots(point(p.get("originLat"), p.get("originLon")), point(board.get("lat"), board.get("lon"))));
			if (i == vias.size() - 1)
				walks.add(slots(point(alight.get("lat"), alight.get("lon")), point(p.get("destinationLat"), p.get("destinationLon"))));
			out.add(StubServer.obj("routeName", leg.route.get("name"), "routeDisplayName", leg.route.get("name"), "routeSeqNo", String.valueOf(i + 1),
					"routeType", leg.route.get("colour"), "coordinateList", path, "pathPoints", walks, "busStops", stops));
		}
		Map<String, Object> r = error("null");
		r.put("routeList", out);
		return r;
	}

	static Map<String, Object> slots(Map<String, Object> a, Map<String, Object> b) {
		return StubServer.obj("slotPoints", List.of(StubServer.obj("routePointCoordinates", List.of(a, b))));
	}

	/** The route direction as the route screen gets it (Stops.etaNOccupacyByRoute), its buses narrowed to the asked one
	 * (vehicleNo, also when it still waits at the first stop) when that one runs there. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> busTrackByRoute(Map<String, Object> p) {
		Map<String, Object> r = Stops.etaNOccupacyByRoute(p);
		Map<String, Object> route = Transit.routeOf(StubServer.s(p, "routeId"));
		if (route == null)
			return r;
		for (Map<String, Object> v : Transit.vehicles(StubServer.s(route, "id"), Transit.isReverse(StubServer.s(p, "routeId"))))
			if (StubServer.s(v, "vehicleNo").equals(StubServer.s(p, "vehicleNo"))) {
				double[] at = Transit.position(v);
				r.put("allVehicleList", List.of(StubServer.obj("vehicleNo", v.get("vehicleNo"), "currentLocation", Transit.lastStopName(v),
						"latitude", String.valueOf(at[0]), "longitude", String.valueOf(at[1]), "occupancy", v.get("occupancy"),
						"gpsTime", StubServer.now().substring(11, 16), "busType", route.get("colour"), "gpsStatus", v.get("gpsStatus"))));
			}
		r.remove("originVehicles");
		return r;
	}

	/** The page of a popular destination, .../html/<page>.html, or null when the data set has no such page. */
	static String page(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.html$", "");
		Map<String, Object> t = StubServer.find("touristPages", "page", name);
		if (t == null)
			return null;
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StubServer.html(StubServer.s(t, "name")) + "</title></head><body><h2>"
				+ StubServer.html(StubServer.s(t, "name")) + "</h2><p>" + StubServer.html(StubServer.s(t, "about")) + "</p><p>Open: "
				+ StubServer.html(StubServer.s(t, "hours")) + "</p><p>Nearest bus stop: " + StubServer.html(StubServer.s(t, "stop")) + "</p></body></html>";
	}
}
