// Stand-in server, pass service: the device's visual code, push tokens, my passes, redeeming on a bus, redeem history,
// request status and updating documents. Data: passTypes, docTypes, passes, passRequests, redeems (stubs/server/data);
// devices are added at run time. Dates "dd-MM-yyyy HH:mm:ss".

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Handles pass calls after the application, using the passes, passRequests, redeems and devices
 * tables that StubServer holds. A pass counts as issued only while its passRequests row, found by
 * userPassId, has passstatus "Approved"; getPass, getPassDetails and redeemPass all check this.
 * Validity compares the current time with validityFrom and validityTo, and a date that cannot be
 * parsed reads as expired. Each redeemPass lowers tripsLeft by one and appends a redeems row, and
 * today's count of those rows is capped by perDayTripsAllowed. passDetailEdit and updatePassDoc
 * need docEditable "1" and a passId argument that holds the userPassId.
 */
public class Passes extends StubServer {

	static void register() {
		PASS.put("getPassVisualVerify", Passes::getPassVisualVerify);
		PASS.put("getServerTime", p -> with(ok(""), "time", time(LocalDateTime.now())));
		PASS.put("getfcmid", Passes::getfcmid);
		PASS.put("getPass", Passes::getPass);
		PASS.put("getPassDetails", Passes::getPassDetails);
		PASS.put("redeemPass", Passes::redeemPass);
		PASS.put("redeemPassDetail", Passes::redeemPassDetail);
		PASS.put("getPassStatus", Passes::getPassStatus);
		PASS.put("getTraxnStatus", Passes::getTraxnStatus);
		PASS.put("getDocType", Passes::getDocType);
		PASS.put("passDetailEdit", Passes::passDetailEdit);
		PASS.put("updatePassDoc", Passes::updatePassDoc);
	}

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
	static final List<String> PASS_FIELDS = List.of("imeiNo", "userName", "passId", "passName", "busType", "fare",
			"validityFrom", "validityTo", "gender", "dob", "routeNoId", "fromStop", "toStop", "Kyc1docNo", "userPhoto",
			"Kyc1FrontImg", "Kyc1BackImg", "Kyc2docNo", "Kyc2FrontImg", "Kyc2BackImg", "address", "maxTripsAllowed",
			"perDayTripsAllowed", "lastRedeemDateTime");
	static final List<String> REQUEST_FIELDS = List.of("userPassId", "passId", "passReqDate", "docEditable", "passstatus",
			"paymentStatus", "amount", "reason", "orderId");

	static String time(LocalDateTime t) {
		return t.format(TIME);
	}

	static Map<String, Object> with(Map<String, Object> m, Object... kv) {
		m.putAll(obj(kv));
		return m;
	}

	/** The device's code shown on a valid pass: a number and an image of its colour, made once per device. */
	static Map<String, Object> getPassVisualVerify(Map<String, Object> p) {
		String imei = s(p, "imeiNo").trim();
		if (imei.isEmpty())
			return fail("This device could not be identified");
		Map<String, Object> d = find("devices", "imeiNo", imei);
		if (d == null)
			table("devices").add(d = obj("imeiNo", imei, "authNumber", "", "authImage", "", "fcmID", "", "userId", ""));
		if (s(d, "authNumber").isEmpty()) {
			String number = String.valueOf(1000 + RANDOM.nextInt(9000));
			d.put("authNumber", number);
			d.put("authImage", png(Integer.parseInt(number)));
			save("devices");
		}
		return with(ok("Device verified"), "authImage", d.get("authImage"), "authNumber", d.get("authNumber"));
	}

	static Map<String, Object> getfcmid(Map<String, Object> p) {
		if (s(p, "fcmID").isEmpty() || s(p, "imeiNo").isEmpty())
			return fail("No push token sent");
		Map<String, Object> d = find("devices", "imeiNo", s(p, "imeiNo"));
		if (d == null)
			add("devices", d = obj("imeiNo", s(p, "imeiNo"), "authNumber", "", "authImage", ""));
		d.put("fcmID", s(p, "fcmID"));
		d.put("userId", s(p, "userId"));
		save("devices");
		return with(ok("Push token saved"), "userId", s(p, "userId"));
	}

	static Map<String, Object> request(String userPassId) {
		return find("passRequests", "userPassId", userPassId);
	}

	/** A pass the user holds whose request is approved. */
	static boolean issued(Map<String, Object> pass, String userId) {
		Map<String, Object> r = request(s(pass, "userPassId"));
		return s(pass, "userId").equals(userId) && r != null && s(r, "passstatus").equals("Approved");
	}

	static boolean valid(Map<String, Object> pass) {
		try {
			LocalDateTime now = LocalDateTime.now();
			return !now.isBefore(LocalDateTime.parse(s(pass, "validityFrom"), TIME))
					&& !now.isAfter(LocalDateTime.parse(s(pass, "validityTo"), TIME));
		} catch (Exception e) {
			return false;
		}
	}

	static Map<String, Object> passView(Map<String, Object> pass) {
		Map<String, Object> v = new LinkedHashMap<>();
		for (String k : PASS_FIELDS)
			v.put(k, s(pass, k));
		v.put("passStatus", valid(pass) ? "Valid" : "Expired");
		return v;
	}

	/** The user's issued passes (all, or the one passId names); an unknown user must register again. */
	static Map<String, Object> getPass(Map<String, Object> p) {
		String user = s(p, "userId");
		if (user.isEmpty() || find("commuters", "CommuterId", user) == null)
			return with(ok("Your registration could not be found. Please register again."), "reVerification", "1");
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> pass : table("passes"))
			if (issued(pass, user) && (s(p, "passId").isEmpty() || s(pass, "passId").equals(s(p, "passId"))))
				list.add(passView(pass));
		if (list.isEmpty())
			return with(fail("You have no pass yet"), "reVerification", "0");
		return with(ok(""), "reVerification", "0", "passType", list);
	}

	static Map<String, Object> getPassDetails(Map<String, Object> p) {
		Map<String, Object> pass = find("passes", "passId", s(p, "passId"));
		if (pass == null || !issued(pass, s(p, "userId")))
			return fail("No pass " + s(p, "passId") + " found");
		return with(ok(""), "reVerification", "0", "passType", List.of(passView(pass)));
	}

	static long tripsToday(String passId) {
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
		return table("redeems").stream().filter(r -> s(r, "passId").equals(passId) && s(r, "redeemTime").startsWith(today)).count();
	}

	/** One trip on a bus: the pass must be approved, in its validity, with trips left overall and today. */
	static Map<String, Object> redeemPass(Map<String, Object> p) {
		String bus = s(p, "busNo").trim().toUpperCase();
		if (bus.length() < 9)
			return fail("Please enter a valid bus number");
		Map<String, Object> pass = find("passes", "passId", s(p, "passId"));
		Map<String, Object> r = pass == null ? null : request(s(pass, "userPassId"));
		if (r == null || !s(r, "passstatus").equals("Approved"))
			return fail("No approved pass " + s(p, "passId") + " found");
		if (!valid(pass))
			return fail("This pass is not valid today");
		int left = Integer.parseInt(s(pass, "tripsLeft").isEmpty() ? "0" : s(pass, "tripsLeft"));
		if (left <= 0)
			return fail("No trips are left on this pass");
		if (tripsToday(s(pass, "passId")) >= Long.parseLong(s(pass, "perDayTripsAllowed")))
			return fail("Today's trips on this pass are used up");
		String route = !s(p, "routeNo").isEmpty() ? s(p, "routeNo") : s(pass, "routeNoId");
		String now = time(LocalDateTime.now());
		pass.put("tripsLeft", String.valueOf(left - 1));
		pass.put("lastRedeemDateTime", now);
		save("passes");
		add("redeems", obj("passId", s(pass, "passId"), "busNo", bus, "routeNo", route, "redeemTime", now));
		return with(ok("Trip recorded. " + (left - 1) + " trips left. Have a safe journey."), "busNo", bus,
				"routeNo", route, "redeemTime", now, "passId", s(pass, "passId"));
	}

	static Map<String, Object> redeemPassDetail(Map<String, Object> p) {
		if (find("passes", "passId", s(p, "passId")) == null)
			return fail("No pass " + s(p, "passId") + " found");
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> r : table("redeems"))
			if (s(r, "passId").equals(s(p, "passId")))
				list.add(obj("busNo", s(r, "busNo"), "routeNo", s(r, "routeNo"), "redeemTime", s(r, "redeemTime")));
		if (list.isEmpty())
			return fail("No trips taken with this pass yet");
		return with(ok(""), "passId", s(p, "passId"), "redeemDetail", list);
	}

	static Map<String, Object> requests(String userId) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> r : table("passRequests"))
			if (s(r, "userId").equals(userId)) {
				Map<String, Object> v = new LinkedHashMap<>();
				for (String k : REQUEST_FIELDS)
					v.put(k, s(r, k));
				list.add(v);
			}
		return list.isEmpty() ? fail("You have sent no pass request yet") : with(ok(""), "passData", list);
	}

	static Map<String, Object> getPassStatus(Map<String, Object> p) {
		return requests(s(p, "userId"));
	}

	/**
	 * Asks the payment gateway about the order: its notification (Tickets.paytmNotify), when there is one, gives the
	 * status (a failure when its amount isn't the request's); that, else the stored one, becomes the payment status.
	 */
	static Map<String, Object> getTraxnStatus(Map<String, Object> p) {
		Map<String, Object> r = find("passRequests", "orderId", s(p, "orderId"));
		if (r == null || !s(r, "userId").equals(s(p, "userId")))
			return fail("No order " + s(p, "orderId") + " found");
		Map<String, Object> pay = Tickets.payment(s(p, "orderId"));
		if (pay != null)
			r.put("gatewayStatus", Tickets.same(Tickets.num(s(pay, "TXNAMOUNT")), Tickets.num(s(r, "amount"))) ? s(pay, "STATUS") : "TXN_FAILURE");
		if (!s(r, "gatewayStatus").isEmpty()) {
			r.put("paymentStatus", s(r, "gatewayStatus"));
			save("passRequests");
		}
		return requests(s(p, "userId"));
	}

	/** Pass type of a type id, or of the pass a pass number names. */
	static Map<String, Object> passType(String passId) {
		Map<String, Object> t = find("passTypes", "passId", passId);
		Map<String, Object> pass = t != null ? null : find("passes", "passId", passId);
		return t != null ? t : pass == null ? null : find("passTypes", "passId", s(pass, "passTypeId"));
	}

	static Map<String, Object> getDocType(Map<String, Object> p) {
		if (table("docTypes").isEmpty())
			return fail("No document types available");
		Map<String, Object> t = passType(s(p, "passId"));
		return with(ok(""), "termsConditions", t == null ? "" : s(t, "termsConditions"), "docType", table("docTypes"));
	}

	/** The pass request (passId carries the userPassId) if its documents may be changed, else null. */
	static Map<String, Object> editable(Map<String, Object> p) {
		Map<String, Object> pass = find("passes", "userPassId", s(p, "passId"));
		Map<String, Object> r = request(s(p, "passId"));
		return pass != null && r != null && s(pass, "userId").equals(s(p, "userId")) && s(r, "docEditable").equals("1") ? pass : null;
	}

	static Map<String, Object> passDetailEdit(Map<String, Object> p) {
		Map<String, Object> pass = editable(p);
		if (pass == null)
			return fail("The documents of this request cannot be changed");
		Map<String, Object> t = find("passTypes", "passId", s(pass, "passTypeId"));
		Map<String, Object> r = ok("");
		for (String k : List.of("userName", "address", "doc1TypeId", "doc2TypeId", "Kyc1docNo", "Kyc2docNo", "gender", "dob"))
			r.put(k, s(pass, k));
		return with(r, "isRequiredAddress", t == null ? "0" : s(t, "addressRequired"), "minMaxAge", t == null ? "" : s(t, "minMaxAge"));
	}

	/** New details and documents for a request sent back: the request goes back to processing. */
	static Map<String, Object> updatePassDoc(Map<String, Object> p) {
		Map<String, Object> pass = editable(p);
		if (pass == null)
			return fail("The documents of this request cannot be changed");
		if (s(p, "name").trim().isEmpty())
			return fail("Please enter your name");
		for (String k : List.of("userPhoto", "Kyc1FrontImg", "Kyc1BackImg", "Kyc2FrontImg", "Kyc2BackImg"))
			if (s(p, k).isEmpty())
				return fail("Please upload every document image");
		if (s(p, "doc1TypeId").equals(s(p, "doc2TypeId")))
			return fail("Please choose two different documents");
		pass.put("userName", s(p, "name").trim());
		for (String k : List.of("doc1TypeId", "Kyc1docNo", "userPhoto", "Kyc1FrontImg", "Kyc1BackImg", "doc2TypeId", "Kyc2docNo",
				"Kyc2FrontImg", "Kyc2BackImg", "address", "gender"))
			pass.put(k, s(p, k));
		String dob = s(p, "dob");
		if (dob.matches("\\d{4}-\\d{2}-\\d{2}"))
			pass.put("dob", dob.substring(8) + "-" + dob.substring(5, 7) + "-" + dob.substring(0, 4) + " 00:00:00");
		save("passes");
		Map<String, Object> r = request(s(p, "passId"));
		r.put("passstatus", "Under Process");
		r.put("docEditable", "0");
		r.put("reason", "");
		save("passRequests");
		return with(ok("Your documents have been updated. Your request is being processed again."), "passId", s(pass, "passId"));
	}

	/** A 48x24 PNG in a colour made from the number, Base64: the picture that goes with the device's code. */
	static String png(int n) {
		int w = 48, h = 24;
		byte[] rgb = { (byte) (n * 37), (byte) (n * 71 >> 2), (byte) (n * 13 >> 1) };
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				System.arraycopy(rgb, 0, raw, y * (1 + w * 3) + 1 + x * 3, 3);
		Deflater z = new Deflater();
		z.setInput(raw);
		z.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = Arrays.copyOf(buf, z.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes());
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(type.getBytes());
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
