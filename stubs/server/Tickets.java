// Stand-in server: the bus ticket methods (ticket service .../PaytmStatus.asmx, and the ticket feedback methods on the
// NextBus service). Orders live in the table ticketOrders; what the payment gateway recorded for an order arrives
// from the Paytm stand-in (stubs/lib com/paytm/pgsdk/TransactionManager) as the gateway's server-to-server
// notification POST /upi/paytmNotify, kept in paytmPayments. An order's status is PENDING until such a record exists.
// Fares, stops and buses come from the shared transit data (stops, routes, vehicles; Transit.java); the fare discount
// from ticketDiscount.json, feedback options from ticketFeedbackOptions.json.
// Stub-only: stubClockAhead {"minutes": n} sets the server's clock n minutes ahead of the real one (0 sets it back),
// for the tests of expiry judged against the server's time.

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class Tickets {

	static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US),
			REDEEM_BY = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", Locale.US),
			JOURNEY = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.US);
	static final int MAX_PASSENGERS = 5;

	static java.time.Duration clockAhead = java.time.Duration.ZERO;

	static LocalDateTime now() {
		return LocalDateTime.now().plus(clockAhead);
	}

	static void register() {
		Map<String, StubServer.Method> t = StubServer.TICKET;
		t.put("stubClockAhead", p -> {
			clockAhead = java.time.Duration.ofMinutes(Long.parseLong(s(p, "minutes")));
			return StubServer.ok("server clock " + clockAhead.toMinutes() + " min ahead");
		});
		t.put("getFareDiscount", Tickets::getFareDiscount);
		t.put("getServerTime", p -> StubServer.obj("serverDateTime", now().format(SERVER)));
		t.put("getTraxnToken", Tickets::getTraxnToken);
		t.put("getTraxnStatus", p -> status(p, "onboard"));
		t.put("routeDetails", Tickets::routeDetails);
		t.put("getFare", Tickets::getFare);
		t.put("getTraxnTokenBusFixedQR2", Tickets::getTraxnTokenBusFixedQR2);
		t.put("getTraxnBusFixedQRStatus", p -> status(p, "fixedqr"));
		t.put("getTraxnTokenOffBoard", Tickets::getTraxnTokenOffBoard);
		t.put("getTraxnOffBoardStatus", p -> status(p, "offboard"));
		t.put("redeemTicket", Tickets::redeemTicket);
		StubServer.NEXTBUS.put("getTicketFeedbackOptions", p -> StubServer.options("ticketFeedbackOptions"));
		StubServer.NEXTBUS.put("ticketFeedback", Tickets::ticketFeedback);
		StubServer.UPI.put("paytmNotify", Tickets::paytmNotify);
	}

	static String s(Map<String, Object> m, String k) {
		return StubServer.s(m, k).trim();
	}

	// ---- discount ----
	static Map<String, Object> discountConfig() {
		return StubServer.table("ticketDiscount").isEmpty() ? null : StubServer.table("ticketDiscount").get(0);
	}

	static Map<String, Object> getFareDiscount(Map<String, Object> p) {
		Map<String, Object> c = discountConfig();
		if (c == null)
			return StubServer.fail("Fare discount is not available");
		Map<String, Object> r = StubServer.ok("Fare discount");
		for (String k : List.of("discountType", "percentage", "fixedDis", "maxDiscount"))
			r.put(k, StubServer.s(c, k));
		return r;
	}

	/** Discount per passenger on a fare, by the same rule the app applies to the values getFareDiscount gives. */
	static double discount(double fare) {
		Map<String, Object> c = discountConfig();
		if (c == null)
			return 0;
		double d;
		if (StubServer.s(c, "discountType").equalsIgnoreCase("fixed"))
			d = num(StubServer.s(c, "fixedDis"));
		else {
			d = fare * num(StubServer.s(c, "percentage")) / 100;
			double max = num(StubServer.s(c, "maxDiscount"));
			if (max > 0)
				d = Math.min(d, max);
		}
		return Math.min(d, fare);
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	static boolean same(double a, double b) {
		return Math.abs(a - b) < 0.01;
	}

	static int passengers(String v) {
		try {
			int n = Integer.parseInt(v.trim());
			return n >= 1 && n <= MAX_PASSENGERS ? n : -1;
		} catch (RuntimeException e) {
			return -1;
		}
	}

	// ---- orders ----
	static Map<String, Object> result(String status, String msg) {
		return StubServer.obj("resultstatus", status, "resultmsg", msg);
	}

	/** A new order; null with the reason in why[0] when the order id is missing or taken. */
	static Map<String, Object> newOrder(String kind, String orderId, String custId, double amount, String[] why) {
		if (orderId.isEmpty() || StubServer.find("ticketOrders", "orderId", orderId) != null) {
			why[0] = "Order id is missing or already used";
			return null;
		}
		Map<String, Object> o = StubServer.obj("orderId", orderId, "kind", kind, "custId", custId,
				"amount", String.format(Locale.US, "%.2f", amount), "created", now().format(SERVER),
				"transactionKey", UUID.randomUUID().toString().replace("-", ""));
		StubServer.table("ticketOrders").add(o);
		return o;
	}

	static Map<String, Object> tokenReply(Map<String, Object> o, String ticketValidity) {
		o.put("ticketValidity", ticketValidity);
		StubServer.save("ticketOrders");
		Map<String, Object> r = result("S", "Order created");
		r.put("transactionKey", o.get("transactionKey"));
		r.put("ticketValidity", ticketValidity);
		return r;
	}

	/** What the payment gateway recorded for the order, or null (not paid yet, nothing recorded). */
	static Map<String, Object> payment(String orderId) {
		Map<String, Object> last = null;
		for (Map<String, Object> m : StubServer.table("paytmPayments"))
			if (orderId.equals(StubServer.s(m, "ORDERID")))
				last = m;
		return last;
	}

	static boolean paid(Map<String, Object> o) {
		Map<String, Object> pay = payment(s(o, "orderId"));
		return pay != null && s(pay, "STATUS").equals("TXN_SUCCESS") && same(num(s(pay, "TXNAMOUNT")), num(s(o, "amount")));
	}

	/** The gateway's notification of a payment result: ORDERID, STATUS, RESPMSG, TXNAMOUNT. */
	static Map<String, Object> paytmNotify(Map<String, Object> p) {
		StubServer.add("paytmPayments", StubServer.obj("time", StubServer.now(), "ORDERID", s(p, "ORDERID"),
				"STATUS", s(p, "STATUS"), "RESPMSG", s(p, "RESPMSG"), "TXNAMOUNT", s(p, "TXNAMOUNT")));
		return StubServer.obj("status", "OK");
	}

	static Map<String, Object> status(Map<String, Object> p, String kind) {
		String id = s(p, "orderId");
		Map<String, Object> o = StubServer.find("ticketOrders", "orderId", id);
		Map<String, Object> r;
		if (o == null || !s(o, "kind").equals(kind) || !s(o, "custId").equals(s(p, "custId")))
			r = result("F", "No such order " + id);
		else {
			Map<String, Object> pay = payment(id);
			if (pay == null)
				r = result("PENDING", "Payment not confirmed yet. Please check again after a minute.");
			else if (paid(o))
				r = result("TXN_SUCCESS", "Payment received");
			else
				r = result("TXN_FAILURE", "Payment failed: " + s(pay, "RESPMSG"));
		}
		r.put("orderid", id);
		r.put("serverDateTime", now().format(SERVER));
		return r;
	}

	// ---- on-board: the conductor machine's QR ----
	static Map<String, Object> getTraxnToken(Map<String, Object> p) {
		int n = passengers(s(p, "userCount"));
		double amount = num(s(p, "amount")), disc = num(s(p, "discountAmt"));
		if (s(p, "etmTransactionId").isEmpty() || s(p, "busNo").isEmpty())
			return result("F", "Ticket machine transaction not given");
		if (n < 0)
			return result("F", "Passenger count must be 1 to " + MAX_PASSENGERS);
		double fare = (amount + disc) / n;
		if (Double.isNaN(fare) || amount < 1 || !same(disc, discount(fare) * n))
			return result("F", "Amount does not match the fare less the discount");
		String[] why = new String[1];
		Map<String, Object> o = newOrder("onboard", s(p, "orderId"), s(p, "custId"), amount, why);
		if (o == null)
			return result("F", why[0]);
		for (String k : List.of("etmTransactionId", "busNo", "route", "origin", "destination", "userCount"))
			o.put(k, s(p, k));
		return tokenReply(o, now().plusHours(2).format(SERVER));
	}

	// ---- fixed QR in the bus ----
	static Map<String, Object> vehicle(String busNo) {
		return StubServer.find("vehicles", "vehicleNo", busNo.replace(" ", "").toUpperCase(Locale.US));
	}

	static List<String> stopsOf(Map<String, Object> vehicle) {
		return Transit.stopIds(Transit.route(s(vehicle, "routeId")), s(vehicle, "reverse").equals("1"));
	}

	static Map<String, Object> routeDetails(Map<String, Object> p) {
		Map<String, Object> v = vehicle(s(p, "BusNo"));
		if (v == null)
			return StubServer.obj("status", "Fail", "message", "Bus " + s(p, "BusNo") + " is not in service");
		Map<String, Object> route = Transit.route(s(v, "routeId"));
		List<Object> stops = new ArrayList<>();
		for (String id : stopsOf(v))
			stops.add(StubServer.obj("busStopId", id, "name", StubServer.s(Transit.stop(id), "name")));
		Map<String, Object> r = StubServer.obj("status", "OK", "message", "Route found", "routeId", s(route, "id"),
				"routeName", s(route, "name"), "busNo", s(v, "vehicleNo"),
				"terms", "Ticket valid for one journey on route " + s(route, "name") + " on the day of purchase.");
		r.put("allBusStops", stops);
		return r;
	}

	/** Fare between two stops of a route (either direction), or -1 when they are not on it in that order. */
	static int fare(Map<String, Object> route, String from, String to) {
		if (route == null)
			return -1;
		for (boolean reverse : new boolean[] { false, true }) {
			List<String> ids = Transit.stopIds(route, reverse);
			int a = ids.indexOf(from), b = ids.indexOf(to);
			if (a >= 0 && b > a)
				return Transit.fare(route, b - a);
		}
		return -1;
	}

	static Map<String, Object> getFare(Map<String, Object> p) {
		int f = fare(Transit.route(s(p, "routeId")), s(p, "fromBusStopId"), s(p, "toBusStopId"));
		if (f < 0)
			return StubServer.obj("status", "Fail", "message", "No fare between these stops");
		return StubServer.obj("status", "OK", "message", "Fare", "adultFare", String.valueOf(f));
	}

	static Map<String, Object> getTraxnTokenBusFixedQR2(Map<String, Object> p) {
		Map<String, Object> v = vehicle(s(p, "busNo"));
		Map<String, Object> route = Transit.route(s(p, "routeId"));
		if (v == null || route == null || !s(v, "routeId").equals(s(route, "id")))
			return result("F", "Bus " + s(p, "busNo") + " does not run on this route");
		int n = passengers(s(p, "userCount"));
		if (n < 0)
			return result("F", "Passenger count must be 1 to " + MAX_PASSENGERS);
		int f = fare(route, s(p, "originId"), s(p, "destinationId"));
		if (f < 0)
			return result("F", "No fare between these stops");
		double amount = num(s(p, "amount"));
		if (!same(amount, (f - discount(f)) * n))
			return result("F", "Amount does not match the fare less the discount");
		String[] why = new String[1];
		Map<String, Object> o = newOrder("fixedqr", s(p, "orderId"), s(p, "custId"), amount, why);
		if (o == null)
			return result("F", why[0]);
		// boarding stop: the one nearest the position, or the chosen origin stop when the order carries none
		double lat = num(s(p, "latitude")), lon = num(s(p, "longitude"));
		String board = StubServer.s(Double.isNaN(lat) || Double.isNaN(lon) ? Transit.stop(s(p, "originId"))
				: Transit.nearestStops(lat, lon, 1).get(0), "name");
		for (String k : List.of("etmTransactionId", "busNo", "routeId", "originId", "destinationId", "userCount", "latitude", "longitude"))
			o.put(k, s(p, k));
		o.put("boardAddress", board);
		Map<String, Object> r = tokenReply(o, now().plusHours(2).format(SERVER));
		r.put("boardAddress", board);
		return r;
	}

	// ---- off-board (bought before boarding, redeemed in the bus) ----
	static Map<String, Object> routeByName(String name) {
		return StubServer.find("routes", "name", name);
	}

	static Map<String, Object> getTraxnTokenOffBoard(Map<String, Object> p) {
		Map<String, Object> route = routeByName(s(p, "Route_no"));
		int f = fare(route, s(p, "Origin_stop_id"), s(p, "Destination_stop_id"));
		if (f < 0)
			return result("F", "No fare for route " + s(p, "Route_no") + " between these stops");
		int n = passengers(s(p, "Total_passenger"));
		if (n < 0)
			return result("F", "Passenger count must be 1 to " + MAX_PASSENGERS);
		double total = num(s(p, "Total_fare"));
		if (!same(total, (f - discount(f)) * n))
			return result("F", "Total fare does not match: " + n + " x (Rs " + f + " less discount)");
		String[] why = new String[1];
		Map<String, Object> o = newOrder("offboard", s(p, "Order_Id"), s(p, "Passenger_mob"), total, why);
		if (o == null)
			return result("F", why[0]);
		for (String k : List.of("Ticket_id", "Route_no", "Origin_stop_id", "Destination_stop_id", "Total_passenger", "Total_fare"))
			o.put(k, s(p, k));
		LocalDateTime redeemBy = now().plusHours(24);
		o.put("redeemBy", redeemBy.format(SERVER));
		return tokenReply(o, redeemBy.format(REDEEM_BY));
	}

	static Map<String, Object> redeemTicket(Map<String, Object> p) {
		Map<String, Object> o = StubServer.find("ticketOrders", "orderId", s(p, "orderId"));
		if (o == null || !s(o, "kind").equals("offboard") || !s(o, "custId").equals(s(p, "Passenger_mob")))
			return StubServer.fail("No such ticket");
		if (!paid(o))
			return StubServer.fail("This ticket is not paid");
		if (!s(o, "redeemed").isEmpty())
			return StubServer.fail("This ticket was already redeemed on " + s(o, "redeemed"));
		if (now().isAfter(LocalDateTime.parse(s(o, "redeemBy"), SERVER)))
			return StubServer.fail("This ticket had to be redeemed by " + s(o, "redeemBy"));
		if (passengers(s(p, "Total_passenger")) != passengers(s(o, "Total_passenger")))
			return StubServer.fail("Passenger count " + s(p, "Total_passenger") + " does not match the ticket");
		Map<String, Object> v = vehicle(s(p, "BusNo"));
		Map<String, Object> route = routeByName(s(o, "Route_no"));
		if (v == null || route == null || !s(v, "routeId").equals(s(route, "id")))
			return StubServer.fail("Bus " + s(p, "BusNo") + " does not run on route " + s(o, "Route_no"));
		if (!s(p, "Route_no").isEmpty() && !s(p, "Route_no").equals(s(o, "Route_no")))
			return StubServer.fail("The ticket machine shows route " + s(p, "Route_no") + ", the ticket is for " + s(o, "Route_no"));
		LocalDateTime now = now();
		o.put("redeemed", now.format(SERVER));
		o.put("redeemBus", s(v, "vehicleNo"));
		o.put("etmId", s(p, "etm_id"));
		o.put("conductorId", s(p, "conductor_id"));
		StubServer.save("ticketOrders");
		Map<String, Object> r = StubServer.ok("Your ticket has been redeemed on bus " + s(v, "vehicleNo") + ".");
		r.put("routeNo", s(o, "Route_no"));
		r.put("BusNo", s(v, "vehicleNo"));
		r.put("redeemTime", now.format(JOURNEY));
		r.put("ticketValidity", now.plusHours(2).format(SERVER));
		r.put("orderid", s(o, "orderId"));
		return r;
	}

	// ---- ticket feedback (NextBus service) ----
	static Map<String, Object> ticketFeedback(Map<String, Object> p) {
		double rating = num(s(p, "rating"));
		if (!(rating >= 1 && rating <= 5))
			return StubServer.fail("Please give a rating of 1 to 5 stars");
		if (s(p, "feedbackoption").isEmpty())
			return StubServer.fail("Please select at least one option");
		if (StubServer.find("ticketOrders", "orderId", s(p, "orderId")) == null)
			return StubServer.fail("No such ticket " + s(p, "orderId"));
		String id = "TF" + (1001 + StubServer.table("ticketFeedback").size());
		StubServer.add("ticketFeedback", StubServer.report(p, id, "orderId", "rating", "feedbackoption", "description",
				"mobileNo", "emailId", "routeName", "origin", "dest", "dateTime"));
		return StubServer.ok("Thank you for your feedback. Reference no. " + id);
	}
}
