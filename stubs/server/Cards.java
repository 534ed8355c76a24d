// Stand-in server: the transit card and conductor methods (plain JSON under .../upi/). Data: cardCustomers.json
// (customers, their mobile, account and card), cards.json (issued cards and their balance), cardStock.json (ranges of
// card numbers a conductor may hand out), cardTxns.json (card credits and debits), conductors.json (sign-in, entity,
// "RALTEBEX Pay" account and its balance). Money added with Cashfree is credited only when the gateway's
// server-to-server notification (the Cashfree stand-in, stubs/lib com/cashfree/pg, posts to the notifyUrl given with the
// token) says the order was paid; orders are kept in cashfreeOrders.

import java.util.*;

public class Cards {

	static final double MIN_AMOUNT = 50, MAX_AMOUNT = 2000;
	static final String OK = "700", FAIL = "701";

	static void register() {
		Map<String, StubServer.Method> u = StubServer.UPI;
		u.put("checkBalance", Cards::checkBalance);
		u.put("getCashfreeToken", Cards::getCashfreeToken);
		u.put("cashfreeNotify", Cards::cashfreeNotify);
		u.put("miniStatement", Cards::miniStatement);
		u.put("reqCardBalance", Cards::reqCardBalance);
		u.put("user/login", Cards::login);
		u.put("saveCustomer", Cards::saveCustomer);
		u.put("validateOtp", Cards::validateOtp);
		u.put("resendOtp", Cards::resendOtp);
		u.put("cardAllocation", Cards::cardAllocation);
		u.put("searchCustomer", Cards::searchCustomer);
		u.put("topUpCard", Cards::topUpCard);
	}

	static String s(Map<String, Object> m, String k) {
		return StubServer.s(m, k).trim();
	}

	static double num(Map<String, Object> m, String k) {
		try {
			return Double.parseDouble(s(m, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	/** An amount the card rules allow, or NaN. */
	static double amount(String text) {
		try {
			double a = Double.parseDouble(text.trim());
			return a >= MIN_AMOUNT && a <= MAX_AMOUNT ? a : Double.NaN;
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	static Map<String, Object> reply(String codeKey, String code, String msgKey, String msg) {
		return StubServer.obj(codeKey, code, msgKey, msg);
	}

	static Map<String, Object> result(String code, String msg) {
		return reply("resultCode", code, "resultMsg", msg);
	}

	static Map<String, Object> card(String cardNo) {
		return cardNo.isEmpty() ? null : StubServer.find("cards", "cardNo", cardNo);
	}

	/** Credits (type C) or debits (D) a card and writes the transaction. */
	static void post(Map<String, Object> card, String type, double amount, String details) {
		double bal = num(card, "balance") + (type.equals("C") ? amount : -amount);
		card.put("balance", money(bal));
		StubServer.save("cards");
		String now = StubServer.now();
		StubServer.add("cardTxns", StubServer.obj("txnNo", String.format("T%06d", StubServer.table("cardTxns").size() + 1),
				"cardNo", s(card, "cardNo"), "txnDt", now, "processingDt", now, "txnType", type,
				"creditAmt", type.equals("C") ? money(amount) : "0.00", "debitAmt", type.equals("D") ? money(amount) : "0.00",
				"balance", money(bal), "txnDetails", details));
	}

	// ---- the card holder (CardHome, AddMoney, CardMiniStatement) ----
	static Map<String, Object> checkBalance(Map<String, Object> p) {
		String mob = s(p, "mobileNumber");
		Map<String, Object> c = StubServer.find("cardCustomers", "mobileNo", mob);
		if (c == null || !s(c, "verified").equals("1"))
			return reply("responseCode", FAIL, "responseMsg", "No transit card account for mobile number " + mob);
		Map<String, Object> card = card(s(c, "cardNo"));
		Map<String, Object> r = reply("responseCode", OK, "responseMsg", "Balance");
		r.put("custName", s(c, "firstName") + " " + s(c, "lastName"));
		r.put("cardNumber", card == null ? "" : s(card, "cardNo"));
		r.put("mobileNumber", mob);
		r.put("cardBalance", card == null ? "0.00" : money(num(card, "balance")));
		r.put("accountBalance", money(num(c, "accountBalance")));
		r.put("requestedDate", StubServer.now());
		return r;
	}

	static Map<String, Object> getCashfreeToken(Map<String, Object> p) {
		String id = s(p, "orderId");
		if (card(s(p, "cardNumber")) == null)
			return StubServer.fail("Card " + s(p, "cardNumber") + " is not registered");
		if (Double.isNaN(amount(s(p, "orderAmount"))))
			return StubServer.fail("Please enter an amount from 50 to 2000");
		if (!s(p, "orderCurrency").equals("INR"))
			return StubServer.fail("Only INR is accepted");
		if (id.isEmpty() || StubServer.find("cashfreeOrders", "orderId", id) != null)
			return StubServer.fail("Order id " + id + " is not new");
		String token = UUID.randomUUID().toString().replace("-", "");
		StubServer.add("cashfreeOrders", StubServer.obj("time", StubServer.now(), "orderId", id, "cardNo", s(p, "cardNumber"),
				"orderAmount", money(amount(s(p, "orderAmount"))), "cftoken", token, "status", "ACTIVE"));
		Map<String, Object> r = StubServer.ok("Token generated");
		r.put("cftoken", token);
		r.put("notifyUrl", "https://etransit.example/upi/cashfreeNotify");
		return r;
	}

	/** The gateway's notification of an order's result: a paid order credits its card, once. */
	static Map<String, Object> cashfreeNotify(Map<String, Object> p) {
		Map<String, Object> o = StubServer.find("cashfreeOrders", "orderId", s(p, "orderId"));
		if (o == null || !s(o, "status").equals("ACTIVE"))
			return StubServer.fail("No open order " + s(p, "orderId"));
		boolean paid = s(p, "txStatus").equals("SUCCESS") && num(p, "orderAmount") == num(o, "orderAmount");
		o.put("status", paid ? "PAID" : s(p, "txStatus"));
		o.put("referenceId", s(p, "referenceId"));
		StubServer.save("cashfreeOrders");
		if (paid)
			post(card(s(o, "cardNo")), "C", num(o, "orderAmount"), "Money added, Cashfree ref " + s(p, "referenceId"));
		return StubServer.ok("Notification recorded");
	}

	static Map<String, Object> miniStatement(Map<String, Object> p) {
		String cardNo = s(p, "cardNo");
		if (card(cardNo) == null)
			return reply("responseCode", FAIL, "responseMsg", "Card " + cardNo + " is not registered");
		List<Map<String, Object>> rows = new ArrayList<>();
		List<Map<String, Object>> all = StubServer.table("cardTxns");
		for (int i = all.size() - 1; i >= 0 && rows.size() < 10; i--)
			if (s(all.get(i), "cardNo").equals(cardNo)) {
				Map<String, Object> t = new LinkedHashMap<>(all.get(i));
				t.put("rowNo", String.valueOf(rows.size() + 1));
				rows.add(t);
			}
		if (rows.isEmpty())
			return reply("responseCode", FAIL, "responseMsg", "No transactions on card " + cardNo);
		Map<String, Object> r = reply("responseCode", OK, "responseMsg", "Mini statement");
		r.put("txnHistDataList", rows);
		return r;
	}

	/** Another card's balance (OtherCardRechargeActivity, which nothing opens): the card number and an amount in. */
	static Map<String, Object> reqCardBalance(Map<String, Object> p) {
		Map<String, Object> card = card(s(p, "cardNo"));
		if (card == null)
			return reply("resCode", FAIL, "resMsg", "Please enter a registered card number");
		Map<String, Object> r = reply("resCode", OK, "resMsg", "Balance");
		r.put("custId", s(card, "customerId"));
		r.put("cardId", s(card, "cardNo"));
		r.put("lockedBal", "0.00");
		r.put("availableBal", money(num(card, "balance")));
		r.put("dateTime", StubServer.now());
		return r;
	}

	// ---- the conductor ----
	static Map<String, Object> login(Map<String, Object> p) {
		String user = s(p, "userName");
		Map<String, Object> c = StubServer.find("conductors", "userName", user);
		String password;
		try {
			password = StubServer.decrypt(s(p, "password"), StubServer.s(p, "userName") + StubServer.s(p, "timeStamp"));
		} catch (Exception e) {
			password = null;
		}
		if (c == null || !StubServer.s(c, "password").equals(password))
			return reply("respCode", FAIL, "respMsg", "Invalid user name or password");
		c.put("token", UUID.randomUUID().toString());
		StubServer.save("conductors");
		Map<String, Object> r = reply("respCode", OK, "respMsg", "Login successful");
		for (String k : List.of("userName", "firstName", "lastName", "userId", "entityId", "token", "userType", "userCd",
				"raltebexPayAccountNo"))
			r.put(k, s(c, k));
		return r;
	}

	/** The signed-in conductor a request names (createdBy = userCd), or null. */
	static Map<String, Object> conductor(Map<String, Object> p) {
		Map<String, Object> c = StubServer.find("conductors", "userCd", s(p, "createdBy"));
		return c != null && !s(c, "token").isEmpty() ? c : null;
	}

	static void sendOtp(Map<String, Object> c) {
		String otp = String.valueOf(100000 + StubServer.RANDOM.nextInt(900000));
		c.put("otp", otp);
		StubServer.save("cardCustomers");
		StubServer.add("outbox", StubServer.obj("time", StubServer.now(), "mobile", s(c, "mobileNo"), "otp", otp,
				"text", otp + " is your OTP to register for the transit card. Do not share it with anyone."));
	}

	static Map<String, Object> saveCustomer(Map<String, Object> p) {
		String mob = s(p, "mobileNo");
		if (conductor(p) == null)
			return result(FAIL, "Please sign in again");
		if (s(p, "firstName").isEmpty() || s(p, "lastName").isEmpty())
			return result(FAIL, "Please enter the first and last name");
		if (!mob.matches("\\d{10}"))
			return result(FAIL, "Please enter a valid 10-digit mobile number");
		if (!s(p, "dob").matches("\\d{4}-\\d{2}-\\d{2}"))
			return result(FAIL, "Please enter the date of birth");
		if (!List.of("M", "F", "O").contains(s(p, "gender")))
			return result(FAIL, "Please select the gender");
		Map<String, Object> c = StubServer.find("cardCustomers", "mobileNo", mob);
		if (c != null && s(c, "verified").equals("1"))
			return result(FAIL, "Mobile number " + mob + " is already registered");
		if (c == null) {
			int n = StubServer.table("cardCustomers").size() + 1;
			c = StubServer.obj("customerId", String.format("CU%04d", n), "mobileNo", mob, "accountNo", String.format("AC%04d", n), "accountBalance", "0.00",
					"cardNo", "", "verified", "0");
			StubServer.table("cardCustomers").add(c);
		}
		for (String k : List.of("firstName", "lastName", "gender", "dob", "entityId", "createdBy"))
			c.put(k, s(p, k));
		sendOtp(c);
		Map<String, Object> r = result(OK, "OTP sent to " + mob);
		r.put("customerId", s(c, "customerId"));
		return r;
	}

	static Map<String, Object> pending(Map<String, Object> p) {
		Map<String, Object> c = StubServer.find("cardCustomers", "customerId", s(p, "customerId"));
		return c != null && s(c, "mobileNo").equals(s(p, "mobileNo")) && !s(c, "verified").equals("1") ? c : null;
	}

	static Map<String, Object> validateOtp(Map<String, Object> p) {
		Map<String, Object> c = pending(p);
		if (c == null)
			return result(FAIL, "No registration waiting for mobile number " + s(p, "mobileNo"));
		if (s(c, "otp").isEmpty() || !s(c, "otp").equals(s(p, "validateOTPText")))
			return result(FAIL, "Invalid OTP. Please enter the OTP sent to " + s(p, "mobileNo"));
		c.put("otp", "");
		c.put("verified", "1");
		StubServer.save("cardCustomers");
		Map<String, Object> r = result(OK, "Mobile number verified");
		r.put("customerId", s(c, "customerId"));
		return r;
	}

	static Map<String, Object> resendOtp(Map<String, Object> p) {
		Map<String, Object> c = pending(p);
		if (c == null)
			return result(FAIL, "No registration waiting for mobile number " + s(p, "mobileNo"));
		sendOtp(c);
		return result(OK, "OTP sent again to " + s(p, "mobileNo"));
	}

	/** A card number from the stock the conductor's entity hands out (same length as the range ends). */
	static boolean inStock(String cardNo, String entityId) {
		for (Map<String, Object> r : StubServer.table("cardStock"))
			if (s(r, "entityId").equals(entityId) && cardNo.matches("\\d+") && cardNo.length() == s(r, "from").length()
					&& cardNo.compareTo(s(r, "from")) >= 0 && cardNo.compareTo(s(r, "to")) <= 0)
				return true;
		return false;
	}

	static Map<String, Object> cardAllocation(Map<String, Object> p) {
		String cardNo = s(p, "epcId");
		Map<String, Object> cond = conductor(p);
		Map<String, Object> c = StubServer.find("cardCustomers", "customerId", s(p, "customerId"));
		if (cond == null)
			return result(FAIL, "Please sign in again");
		if (c == null || !s(c, "verified").equals("1"))
			return result(FAIL, "Customer " + s(p, "customerId") + " is not registered");
		if (!s(c, "cardNo").isEmpty())
			return result(FAIL, "Customer " + s(c, "customerId") + " already has card " + s(c, "cardNo"));
		if (card(cardNo) != null || !inStock(cardNo, s(cond, "entityId")))
			return result(FAIL, "Card " + cardNo + " is not available");
		StubServer.add("cards", StubServer.obj("cardNo", cardNo, "customerId", s(c, "customerId"), "balance", "0.00",
				"issuedBy", s(cond, "userCd"), "issued", StubServer.now()));
		c.put("cardNo", cardNo);
		StubServer.save("cardCustomers");
		return result(OK, "Card " + cardNo + " allocated to " + s(c, "customerId"));
	}

	static Map<String, Object> searchCustomer(Map<String, Object> p) {
		Map<String, Object> c = StubServer.find("cardCustomers", "mobileNo", s(p, "mobileNo"));
		if (c == null || !s(c, "verified").equals("1") || !s(c, "entityId").equals(s(p, "entityId")))
			return result(FAIL, "No customer with mobile number " + s(p, "mobileNo"));
		if (s(c, "cardNo").isEmpty())
			return result(FAIL, "No card is bound to mobile number " + s(p, "mobileNo"));
		Map<String, Object> r = result(OK, "Customer found");
		r.put("customerName", s(c, "firstName") + " " + s(c, "lastName"));
		r.put("mobileNo", s(c, "mobileNo"));
		r.put("cardNo", s(c, "cardNo"));
		r.put("accountNo", s(c, "accountNo"));
		r.put("customerId", s(c, "customerId"));
		return r;
	}

	/** Pays from the conductor's RALTEBEX Pay account onto the customer's card. */
	static Map<String, Object> topUpCard(Map<String, Object> p) {
		Map<String, Object> cond = conductor(p);
		Map<String, Object> card = card(s(p, "cardNo"));
		double a = amount(s(p, "amount"));
		if (cond == null)
			return result(FAIL, "Please sign in again");
		if (card == null || !s(card, "customerId").equals(s(p, "customerId")))
			return result(FAIL, "Card " + s(p, "cardNo") + " does not belong to customer " + s(p, "customerId"));
		if (Double.isNaN(a))
			return result(FAIL, "Please enter an amount from 50 to 2000");
		if (num(cond, "payBalance") < a)
			return result(FAIL, "Not enough balance in RALTEBEX Pay account " + s(cond, "raltebexPayAccountNo"));
		cond.put("payBalance", money(num(cond, "payBalance") - a));
		StubServer.save("conductors");
		post(card, "C", a, "Top-up by conductor " + s(cond, "userCd"));
		Map<String, Object> r = result(OK, "Card topped up");
		r.put("customerId", s(p, "customerId"));
		r.put("rechargeAmount", money(a));
		return r;
	}
}
