// The pass service's methods for applying for a pass (stand-in server, see StubServer): pass types, route search and
// stops, validities with their fees, and the payment token that records the pass request.

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Answers pass-application calls that register() puts into PASS, reading the passTypes and
 * passRoutes tables and writing passes and passRequests. getPassFee and getTraxnToken both price
 * through validities. For a type whose routeBased is "1", validities adds stopsTravelled times the
 * route's stageFare to every bus type's fee, so going from the second stop to the fifth with
 * stageFare 5 adds 15. getTraxnToken works the fee out again and refuses unless the sent fare
 * matches it exactly. It then adds the pass before its request, numbering both from the table
 * sizes (UP5001 and GGP100001 on empty tables), and returns a random hex token that nothing here
 * stores.
 */
class PassApply extends StubServer {

	static void register() {
		PASS.put("getPassType", PassApply::getPassType);
		PASS.put("getRouteStrtPts", PassApply::getRouteStrtPts);
		PASS.put("stopDetail", PassApply::stopDetail);
		PASS.put("getPassFee", PassApply::getPassFee);
		PASS.put("getTraxnToken", PassApply::getTraxnToken);
	}

	static Map<String, Object> getPassType(Map<String, Object> p) {
		List<Object> types = new ArrayList<>();
		for (Map<String, Object> t : table("passTypes"))
			types.add(pick(t, "passId", "passName", "genderRequired", "dobRequired", "minMaxAge"));
		if (types.isEmpty())
			return fail("No pass types available");
		Map<String, Object> r = ok("");
		r.put("passType", types);
		return r;
	}

	/** Routes whose number contains the typed text. */
	static Map<String, Object> getRouteStrtPts(Map<String, Object> p) {
		String q = s(p, "rtno").trim().toUpperCase(Locale.ROOT);
		List<Object> routes = new ArrayList<>();
		for (Map<String, Object> rt : table("passRoutes"))
			if (!q.isEmpty() && s(rt, "ID").toUpperCase(Locale.ROOT).contains(q)) {
				Map<String, Object> row = pick(rt, "ID", "origin", "routeId", "destination", "frequency", "typeOfBuses");
				row.put("displayName", s(rt, "ID") + ": " + s(rt, "origin") + " - " + s(rt, "destination"));
				routes.add(row);
			}
		if (routes.isEmpty())
			return fail("No route found for " + s(p, "rtno"));
		Map<String, Object> r = ok("");
		r.put("allRoutes", routes);
		return r;
	}

	static Map<String, Object> stopDetail(Map<String, Object> p) {
		Map<String, Object> rt = find("passRoutes", "routeId", s(p, "routeId"));
		if (rt == null)
			return fail("No such route");
		Map<String, Object> r = ok("");
		r.put("routeId", rt.get("routeId"));
		r.put("stops", rt.get("stops"));
		return r;
	}

	/** Stops travelled from origin to destination on the route, or -1 when they are not in that order on it. */
	@SuppressWarnings("unchecked")
	static int stopsTravelled(Map<String, Object> route, String origin, String destination) {
		if (route == null)
			return -1;
		List<String> ids = new ArrayList<>();
		for (Object o : (List<Object>) route.get("stops"))
			ids.add(s((Map<String, Object>) o, "stopId"));
		int from = ids.indexOf(origin), to = ids.indexOf(destination);
		return from < 0 || to <= from ? -1 : to - from;
	}

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

	/**
	 * The validities of a pass type, valid from today, with each bus type's fee (a route pass adds the route's
	 * stageFare for every stop travelled); null when a route pass's route, origin or destination doesn't fit.
	 */
	@SuppressWarnings("unchecked")
	static List<Object> validities(Map<String, Object> type, String routeId, String origin, String destination) {
		long stages = 0;
		if (s(type, "routeBased").equals("1")) {
			Map<String, Object> route = find("passRoutes", "routeId", routeId);
			int n = stopsTravelled(route, origin, destination);
			if (n < 0)
				return null;
			stages = n * Long.parseLong(s(route, "stageFare"));
		}
		List<Object> out = new ArrayList<>();
		for (Object o : (List<Object>) type.get("validities")) {
			Map<String, Object> v = (Map<String, Object>) o;
			Map<String, Object> row = pick(v, "passValidityId", "passValidityName", "passValidity");
			LocalDate from = LocalDate.now();
			row.put("validityFrom", from.format(DAY) + " 00:00");
			row.put("validityTo", from.plusDays(Long.parseLong(s(v, "passValidity")) - 1).format(DAY) + " 23:59");
			row.put("addressRequired", s(type, "addressRequired"));
			row.putAll(pick(v, "maxTripsAllowed", "perDayTripsAllowed"));
			List<Object> fees = new ArrayList<>();
			for (Object f : (List<Object>) v.get("passFee")) {
				Map<String, Object> b = pick((Map<String, Object>) f, "busTypeId", "busType", "fee", "tripCount");
				b.put("fee", String.valueOf(Long.parseLong(s(b, "fee")) + stages));
				fees.add(b);
			}
			row.put("passFee", fees);
			out.add(row);
		}
		return out;
	}

	static Map<String, Object> getPassFee(Map<String, Object> p) {
		Map<String, Object> type = find("passTypes", "passId", s(p, "passId"));
		if (type == null)
			return fail("No such pass type");
		List<Object> v = validities(type, s(p, "routeId"), s(p, "origin"), s(p, "destination"));
		if (v == null)
			return fail("Please select an origin and a destination on the route");
		if (v.isEmpty())
			return fail("This pass is not on sale now");
		Map<String, Object> r = ok("");
		r.put("passType", v);
		return r;
	}

	static final List<String> IMAGES = List.of("userPhoto", "Kyc1FrontImg", "Kyc1BackImg", "Kyc2FrontImg", "Kyc2BackImg");

	/**
	 * Checks the application against the data set and records it: a pass request (passRequests, unpaid until the
	 * gateway says otherwise) and its pass with the documents (passes, listed once approved). Returns the payment token.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> getTraxnToken(Map<String, Object> p) {
		Map<String, Object> type = find("passTypes", "passId", s(p, "passId"));
		if (type == null)
			return fail("No such pass type");
		if (s(p, "userId").isEmpty() || s(p, "name").trim().isEmpty() || s(p, "orderId").isEmpty())
			return fail("Please fill in all the details");
		List<Object> vs = validities(type, s(p, "routeNoId"), s(p, "fromStopId"), s(p, "toStopId"));
		Map<String, Object> validity = null, fee = null;
		for (Object o : vs == null ? List.of() : vs)
			if (s((Map<String, Object>) o, "passValidityId").equals(s(p, "passValidityId")))
				for (Object b : (List<Object>) (validity = (Map<String, Object>) o).get("passFee"))
					if (s((Map<String, Object>) b, "busTypeId").equals(s(p, "busTypeId")))
						fee = (Map<String, Object>) b;
		if (fee == null)
			return fail("Please select a valid pass validity and bus type");
		if (!s(fee, "fee").equals(s(p, "fare")))
			return fail("The fare has changed. Please apply again.");
		for (String k : IMAGES)
			if (s(p, k).isEmpty())
				return fail("Please upload your photograph and all the document images");
		if (s(p, "doc1TypeId").isEmpty() || s(p, "doc1TypeId").equals(s(p, "doc2TypeId")))
			return fail("Please select two different document types");
		if (find("passRequests", "orderId", s(p, "orderId")) != null)
			return fail("This order has already been placed");

		String userPassId = "UP" + (5001 + table("passRequests").size());
		String passId = "GGP" + (100001 + table("passes").size());
		Map<String, Object> route = find("passRoutes", "routeId", s(p, "routeNoId"));
		Map<String, Object> pass = obj("passId", passId, "userPassId", userPassId, "userId", s(p, "userId"),
				"imeiNo", s(p, "imeiNo"), "passTypeId", s(type, "passId"), "passName", s(type, "passName"),
				"userName", s(p, "name").trim(), "busType", s(fee, "busType"), "fare", s(p, "fare"),
				"validityFrom", s(validity, "validityFrom") + ":00", "validityTo", s(validity, "validityTo") + ":59",
				"gender", s(p, "gender"), "dob", dob(s(p, "dob")), "address", s(p, "address").trim(),
				"routeNoId", route == null ? "" : s(route, "ID"), "fromStop", stopName(route, s(p, "fromStopId")),
				"toStop", stopName(route, s(p, "toStopId")), "maxTripsAllowed", s(validity, "maxTripsAllowed"),
				"perDayTripsAllowed", s(validity, "perDayTripsAllowed"), "tripsLeft", s(validity, "maxTripsAllowed"),
				"lastRedeemDateTime", "", "routeName", s(p, "routeName"));
		for (String k : List.of("userPhoto", "doc1TypeId", "Kyc1docNo", "Kyc1FrontImg", "Kyc1BackImg", "doc2TypeId", "Kyc2docNo",
				"Kyc2FrontImg", "Kyc2BackImg"))
			pass.put(k, s(p, k));
		add("passes", pass);
		add("passRequests", obj("orderId", s(p, "orderId"), "userPassId", userPassId, "passId", passId, "userId", s(p, "userId"),
				"passReqDate", LocalDate.now().format(DAY) + now().substring(10), "amount", s(p, "fare"),
				"passstatus", "Under Process", "paymentStatus", "PENDING", "gatewayStatus", "PENDING", "reason", "",
				"docEditable", "0"));
		Map<String, Object> r = ok("Your pass request " + userPassId + " has been created. Please complete the payment.");
		r.put("Token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
		r.put("userPassId", userPassId);
		return r;
	}

	/** The app's yyyy-MM-dd as the data set's dd-MM-yyyy HH:mm:ss ("" stays ""). */
	static String dob(String d) {
		return d.matches("\\d{4}-\\d{2}-\\d{2}") ? d.substring(8) + "-" + d.substring(5, 7) + "-" + d.substring(0, 4) + " 00:00:00" : d;
	}

	@SuppressWarnings("unchecked")
	static String stopName(Map<String, Object> route, String stopId) {
		if (route != null)
			for (Object o : (List<Object>) route.get("stops"))
				if (s((Map<String, Object>) o, "stopId").equals(stopId))
					return s((Map<String, Object>) o, "stopName");
		return "";
	}

	static Map<String, Object> pick(Map<String, Object> m, String... keys) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (String k : keys)
			r.put(k, s(m, k));
		return r;
	}
}
