// Shared transit helpers of the stand-in server over the data set's stops, routes and vehicles tables
// (stubs/server/data/stops.json, routes.json, vehicles.json): distances, walking and riding minutes, ETAs and
// scheduled times from a route's frequency and first/last bus, fares, nearest stops, bus positions.
// Used by the stop/route methods (Stops.java) and by the trip planner's methods. JDK only, no state of its own.

import java.time.LocalTime;
import java.util.*;

public class Transit {

	static final double WALK_M_PER_MIN = 80; // 4.8 km/h
	static final double BUS_M_PER_MIN = 300; // 18 km/h through town
	static final int DWELL_MIN = 1; // per stop passed

	static Map<String, Object> stop(String id) {
		return StubServer.find("stops", "id", id);
	}

	static Map<String, Object> route(String id) {
		return StubServer.find("routes", "id", id);
	}

	/** The id of one direction of a route as the app sees it: the route id, with "-R" for the reverse direction. */
	static String directionId(Map<String, Object> route, boolean reverse) {
		return StubServer.s(route, "id") + (reverse ? "-R" : "");
	}

	/** The route of a direction id (or plain route id); null if none. */
	static Map<String, Object> routeOf(String directionId) {
		return route(directionId.endsWith("-R") ? directionId.substring(0, directionId.length() - 2) : directionId);
	}

	static boolean isReverse(String directionId) {
		return directionId.endsWith("-R");
	}

	static double lat(Map<String, Object> row) {
		return Double.parseDouble(StubServer.s(row, "lat"));
	}

	static double lon(Map<String, Object> row) {
		return Double.parseDouble(StubServer.s(row, "lon"));
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	static double distance(double lat, double lon, Map<String, Object> stop) {
		return distance(lat, lon, lat(stop), lon(stop));
	}

	/** Whole minutes to walk the distance (at least 1). */
	static int walkMinutes(double metres) {
		return Math.max(1, (int) Math.ceil(metres / WALK_M_PER_MIN));
	}

	/** Stops sorted by distance from the point, nearest first, at most max of them. */
	static List<Map<String, Object>> nearestStops(double lat, double lon, int max) {
		List<Map<String, Object>> l = new ArrayList<>(StubServer.table("stops"));
		l.sort(Comparator.comparingDouble(st -> distance(lat, lon, st)));
		return l.subList(0, Math.min(max, l.size()));
	}

	/** The route's stop ids in the direction asked (reverse = the "up" list backwards). */
	@SuppressWarnings("unchecked")
	static List<String> stopIds(Map<String, Object> route, boolean reverse) {
		List<String> l = new ArrayList<>();
		for (Object o : (List<Object>) route.get("stops"))
			l.add(o.toString());
		if (reverse)
			Collections.reverse(l);
		return l;
	}

	/** Routes whose stops include the stop. */
	static List<Map<String, Object>> routesAt(String stopId) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : StubServer.table("routes"))
			if (stopIds(r, false).contains(stopId))
				l.add(r);
		return l;
	}

	/** Minutes a bus takes from the stop at index from to the stop at index to (to >= from) in that direction. */
	static int rideMinutes(Map<String, Object> route, boolean reverse, int from, int to) {
		List<String> ids = stopIds(route, reverse);
		double m = 0;
		for (int i = from; i < to; i++)
			m += distance(lat(stop(ids.get(i))), lon(stop(ids.get(i))), stop(ids.get(i + 1)));
		return (int) Math.round(m / BUS_M_PER_MIN) + DWELL_MIN * (to - from);
	}

	static int clock(String hhmm) {
		String[] t = hhmm.split(":");
		return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
	}

	static int nowMinutes() {
		LocalTime t = LocalTime.now();
		return t.getHour() * 60 + t.getMinute();
	}

	static String hhmm(int minutesOfDay) {
		int m = ((minutesOfDay % 1440) + 1440) % 1440;
		return String.format("%02d:%02d", m / 60, m % 60);
	}

	/** Scheduled arrival times (minutes of the day) at the stop, today, from the route's first/last bus and frequency. */
	static List<Integer> arrivals(Map<String, Object> route, boolean reverse, String stopId) {
		List<Integer> l = new ArrayList<>();
		int idx = stopIds(route, reverse).indexOf(stopId);
		if (idx < 0)
			return l;
		int ride = rideMinutes(route, reverse, 0, idx), freq = Integer.parseInt(StubServer.s(route, "frequency"));
		for (int d = clock(StubServer.s(route, "firstBus")); d <= clock(StubServer.s(route, "lastBus")); d += freq)
			l.add(d + ride);
		return l;
	}

	/** Minutes until the next (at most count) buses at the stop from now; empty outside service hours. */
	static List<Integer> etas(Map<String, Object> route, boolean reverse, String stopId, int count) {
		List<Integer> l = new ArrayList<>();
		int now = nowMinutes();
		for (int a : arrivals(route, reverse, stopId))
			if (a >= now && l.size() < count)
				l.add(a - now);
		return l;
	}

	/** The next scheduled arrival at the stop as HH:mm: today's, or else tomorrow's first ("" if the route misses the stop). */
	static String nextArrival(Map<String, Object> route, boolean reverse, String stopId) {
		List<Integer> all = arrivals(route, reverse, stopId);
		if (all.isEmpty())
			return "";
		int now = nowMinutes();
		for (int a : all)
			if (a >= now)
				return hhmm(a);
		return hhmm(all.get(0));
	}

	/** Fare for riding the given number of stops: the first slab whose upTo covers it, else the last slab. */
	@SuppressWarnings("unchecked")
	static int fare(Map<String, Object> route, int stopsRidden) {
		List<Map<String, Object>> slabs = (List<Map<String, Object>>) route.get("fares");
		for (Map<String, Object> f : slabs)
			if (stopsRidden <= Integer.parseInt(StubServer.s(f, "upTo")))
				return Integer.parseInt(StubServer.s(f, "fare"));
		return Integer.parseInt(StubServer.s(slabs.get(slabs.size() - 1), "fare"));
	}

	/** Vehicles on the route in the direction asked. */
	static List<Map<String, Object>> vehicles(String routeId, boolean reverse) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> v : StubServer.table("vehicles"))
			if (routeId.equals(StubServer.s(v, "routeId")) && StubServer.s(v, "reverse").equals(reverse ? "1" : "0"))
				l.add(v);
		return l;
	}

	/** A vehicle's position {lat, lon} from its progress along its route's stops. */
	static double[] position(Map<String, Object> vehicle) {
		List<String> ids = stopIds(route(StubServer.s(vehicle, "routeId")), StubServer.s(vehicle, "reverse").equals("1"));
		double p = Math.min(Double.parseDouble(StubServer.s(vehicle, "progress")), ids.size() - 1);
		int i = (int) Math.floor(p);
		Map<String, Object> a = stop(ids.get(i)), b = stop(ids.get(Math.min(i + 1, ids.size() - 1)));
		double f = p - i;
		return new double[] { lat(a) + (lat(b) - lat(a)) * f, lon(a) + (lon(b) - lon(a)) * f };
	}

	/** Name of the stop a vehicle last passed (or stands at). */
	static String lastStopName(Map<String, Object> vehicle) {
		List<String> ids = stopIds(route(StubServer.s(vehicle, "routeId")), StubServer.s(vehicle, "reverse").equals("1"));
		int i = (int) Math.min(Math.floor(Double.parseDouble(StubServer.s(vehicle, "progress"))), ids.size() - 1);
		return StubServer.s(stop(ids.get(i)), "name");
	}
}
