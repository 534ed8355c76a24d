// Stand-in server (stubs/server): the metro journey planner (NextBus method MetroTripPlanner) over the metro network
// in data/metroStations.json and data/metroLines.json with the fares in data/metroFares.json, and the bus fare
// chart page (fare.html) from data/fareChart.json.

import java.util.*;

class Metro {

	static void register() {
		StubServer.NEXTBUS.put("MetroTripPlanner", Metro::tripPlanner);
	}

	/** Fewest stations from originStationId to destinationStationId (then fewest changes), one trip per line ridden. */
	static Map<String, Object> tripPlanner(Map<String, Object> p) {
		String from = StubServer.s(p, "originStationId"), to = StubServer.s(p, "destinationStationId");
		for (String id : List.of(from, to))
			if (StubServer.find("metroStations", "id", id) == null)
				return error("Unknown metro station '" + id + "'. Please select the stations from the list.");
		if (from.equals(to))
			return error("Origin and destination stations are the same. Please select another station.");

		// Dijkstra over (station, line): riding one station costs 1000, changing line at a station 1.
		List<Map<String, Object>> lines = StubServer.table("metroLines");
		Map<String, Integer> cost = new HashMap<>();
		Map<String, String> prev = new HashMap<>();
		PriorityQueue<Object[]> queue = new PriorityQueue<>(Comparator.comparingInt(o -> (Integer) o[0]));
		for (int l = 0; l < lines.size(); l++)
			if (stations(lines.get(l)).contains(from)) {
				cost.put(from + "@" + l, 0);
				queue.add(new Object[] { 0, from, l });
			}
		String end = null;
		while (!queue.isEmpty()) {
			Object[] q = queue.poll();
			int c = (Integer) q[0], l = (Integer) q[2];
			String st = (String) q[1], key = st + "@" + l;
			if (c > cost.get(key))
				continue;
			if (st.equals(to)) {
				end = key;
				break;
			}
			List<String> on = stations(lines.get(l));
			int i = on.indexOf(st);
			List<Object[]> next = new ArrayList<>();
			for (int j : new int[] { i - 1, i + 1 })
				if (j >= 0 && j < on.size())
					next.add(new Object[] { c + 1000, on.get(j), l });
			for (int m = 0; m < lines.size(); m++)
				if (m != l && stations(lines.get(m)).contains(st))
					next.add(new Object[] { c + 1, st, m });
			for (Object[] n : next) {
				String k = n[1] + "@" + n[2];
				if ((Integer) n[0] < cost.getOrDefault(k, Integer.MAX_VALUE)) {
					cost.put(k, (Integer) n[0]);
					prev.put(k, key);
					queue.add(n);
				}
			}
		}
		if (end == null)
			return error("No metro route between these stations.");

		List<String> path = new ArrayList<>();
		for (String k = end; k != null; k = prev.get(k))
			path.add(0, k);
		// trips: runs of the path on one line, each from its first to its last station
		List<Map<String, Object>> trips = new ArrayList<>();
		List<Object> via = null;
		int lastLine = -1;
		for (String k : path) {
			String st = k.substring(0, k.indexOf('@'));
			int l = Integer.parseInt(k.substring(k.indexOf('@') + 1));
			if (l != lastLine) {
				Map<String, Object> line = lines.get(l);
				via = new ArrayList<>();
				trips.add(StubServer.obj("metroLine", StubServer.s(line, "line"), "hopOrigin", name(st), "hopDestination", "",
						"metroColorCode", StubServer.s(line, "color"), "fontColorCode", StubServer.s(line, "fontColor"),
						"originStop", name(st), "destStop", "", "viaStoppages", via));
				lastLine = l;
			}
			via.add(StubServer.obj("viaStations", name(st)));
		}
		trips.removeIf(t -> ((List<?>) t.get("viaStoppages")).size() < 2); // a change of line with no ride
		int rode = 0;
		for (Map<String, Object> t : trips) {
			List<?> v = (List<?>) t.get("viaStoppages");
			String last = StubServer.s((Map<String, Object>) v.get(v.size() - 1), "viaStations");
			t.put("hopDestination", last);
			t.put("destStop", last);
			rode += v.size() - 1;
		}

		List<Map<String, Object>> fares = StubServer.table("metroFares");
		Map<String, Object> fare = fares.get(fares.size() - 1), first = fares.get(0);
		for (Map<String, Object> f : fares)
			if (rode <= Integer.parseInt(StubServer.s(f, "maxStations"))) {
				fare = f;
				break;
			}
		int minutes = rode * Integer.parseInt(StubServer.s(first, "minutesPerStation"))
				+ (trips.size() - 1) * Integer.parseInt(StubServer.s(first, "interchangeMinutes"));
		Map<String, Object> r = StubServer.obj("errorMessage", null, "origin", name(from),
				"tripDistance", String.format(Locale.ROOT, "%.1f", rode * Double.parseDouble(StubServer.s(first, "kmPerStation"))),
				"tokenFare", StubServer.s(fare, "token"), "cardFare", StubServer.s(fare, "card"),
				"offPeakFare", StubServer.s(fare, "offPeak"), "travelTime", String.valueOf(minutes),
				"viaStoppages", String.valueOf(rode - 1), "disclaimer", StubServer.s(first, "disclaimer"));
		r.put("trips", trips);
		return r;
	}

	static Map<String, Object> error(String message) {
		return StubServer.obj("errorMessage", message);
	}

	@SuppressWarnings("unchecked")
	static List<String> stations(Map<String, Object> line) {
		List<String> ids = new ArrayList<>();
		for (Object o : (List<Object>) line.get("stations"))
			ids.add(String.valueOf(o));
		return ids;
	}

	static String name(String id) {
		return StubServer.s(StubServer.find("metroStations", "id", id), "name");
	}

	/** The bus fare chart page: one row per distance band of data/fareChart.json. */
	static String farePage() {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Fare chart</title>"
				+ "</head><body><h2>Bus fare chart</h2><table border=\"1\"><tr><th>Distance</th><th>Ordinary (Rs)</th><th>AC (Rs)</th></tr>");
		for (Map<String, Object> f : StubServer.table("fareChart"))
			b.append("<tr><td>").append(StubServer.html(StubServer.s(f, "distance"))).append("</td><td>")
					.append(StubServer.html(StubServer.s(f, "ordinary"))).append("</td><td>")
					.append(StubServer.html(StubServer.s(f, "ac"))).append("</td></tr>");
		return b.append("</table></body></html>").toString();
	}
}
