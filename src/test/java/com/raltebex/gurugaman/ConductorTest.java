/*
 * Walks the conductor's screens, starting with sign-in from the home screen, then the conductor
 * home and logout. It also covers registering a new customer, verifying the OTP, binding a card,
 * searching the customer and topping the card up. Each started intent is checked for its target
 * class and replayed with Robolectric, and requests are awaited through their progress dialogs.
 * Mobile and card numbers are random per test, so repeated runs don't reuse customers already on
 * the server. Two helpers call the server directly over HTTP to check results the screens don't
 * show: a card's balance and the number of SMS sent to a mobile.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.alertMessage;
import static com.raltebex.gurugaman.TestSupport.lastOtp;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raltebex.gurugaman.activities.conductor.BindCardNoActivity;
import com.raltebex.gurugaman.activities.conductor.ConductorHomeActivity;
import com.raltebex.gurugaman.activities.conductor.ConductorLoginActivity;
import com.raltebex.gurugaman.activities.conductor.RetailOtpVerifyActivity;
import com.raltebex.gurugaman.activities.conductor.RetailRegistrationActivity;
import com.raltebex.gurugaman.activities.conductor.RetailsCardTopupActivity;
import com.raltebex.gurugaman.activities.conductor.RetailsSearchInfoActivity;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** The conductor: sign-in, home and logout, a customer's registration with OTP, card binding, search and top-up. */
@RunWith(RobolectricTestRunner.class)
public class ConductorTest {

	// stubs/server/data/conductors.json
	static final String USER = "cond01", PASSWORD = "Bus@2468";
	/**
	 * JUnit makes a new test instance for each test, so each test gets its own generator.
	 */
	final Random random = new Random();

	/** Waits for the reply to the request just sent: its progress dialog closes. */
	private static void answered() {
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
	}

	/**
	 * Asserting the component's class name gives a clear failure when a different screen was
	 * started. If nothing was started, getComponent on the null intent throws instead.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void alertOk() {
		// Clicks the latest alert's positive button, then idles the main looper so the click's
		// handler has run before the next step.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The home screen's Conductor entry. */
	private ConductorLoginActivity loginScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// Granted before HomeActivity is built, so the home screen's setup finds location
		// permission already given.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.nav_conductor_login).performClick();
		return next(home, ConductorLoginActivity.class);
	}

	private static void signIn(ConductorLoginActivity login, String user, String password) {
		type(login, R.id.edt_username, user);
		type(login, R.id.edt_pass, password);
		// answered() waits for the sign-in reply, so the alert or the started screen exists when
		// the caller checks it.
		login.findViewById(R.id.btn_Sign_in).performClick();
		answered();
	}

	private ConductorHomeActivity signedIn() {
		ConductorLoginActivity login = loginScreen();
		signIn(login, USER, PASSWORD);
		return next(login, ConductorHomeActivity.class);
	}

	private String newMobile() {
		// Always ten digits starting with 7. 100000000 + nextInt(900000000) lies between 100000000
		// and 999999999, so "7" plus 123456789 gives 7123456789.
		return "7" + (100000000 + random.nextInt(900000000));
	}

	/** The home's registration button, a new customer's details submitted: the OTP screen. */
	private static RetailOtpVerifyActivity register(ConductorHomeActivity home, String mobile) {
		home.findViewById(R.id.btn_retail_registration).performClick();
		RetailRegistrationActivity r = next(home, RetailRegistrationActivity.class);
		type(r, R.id.edt_first_name, "Ria");
		type(r, R.id.edt_last_name, "Sharma");
		type(r, R.id.edt_mob, mobile);
		// Digits are typed without separators; the next assertion shows the field itself inserts
		// the slashes.
		type(r, R.id.edt_dob, "15081995");
		assertEquals("15/08/1995", ((EditText) r.findViewById(R.id.edt_dob)).getText().toString());
		((RadioButton) r.findViewById(R.id.radioFemale)).setChecked(true);
		r.findViewById(R.id.btn_submit).performClick();
		answered();
		return next(r, RetailOtpVerifyActivity.class);
	}

	/**
	 * Writes the JSON body as UTF-8 and parses the reply as JSON. getInputStream throws on an HTTP
	 * error status, so a refused request fails the test.
	 */
	private static JSONObject post(String url, JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private static int smsCount(String mobile) throws Exception {
		// The outbox answers with a JSON array of the messages sent to this mobile, so the count
		// is its length.
		try (InputStream in = new URL("https://localhost/stub/outbox?mobile=" + mobile).openStream()) {
			return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).length();
		}
	}

	@Test
	public void signInRightAndWrong() {
		ConductorLoginActivity login = loginScreen();
		// A wrong password leaves an alert and keeps the login screen open; alertOk dismisses it
		// so the retry starts clean.
		signIn(login, USER, "wrong");
		assertEquals("Invalid user name or password", alertMessage());
		assertFalse(login.isFinishing());
		alertOk();

		signIn(login, USER, PASSWORD);
		assertTrue(login.isFinishing());
		ConductorHomeActivity home = next(login, ConductorHomeActivity.class);
		assertEquals("Welcome Ravi Kumar", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
		// Sign-in stores the conductor's entity id and pay account in preferences, where later
		// conductor screens read them.
		assertEquals("E01", AppUtil.getStringValueFromPrefrence(home, "PREF_CONDUCTOR_ENTITY_ID"));
		assertEquals("RP9000000101", AppUtil.getStringValueFromPrefrence(home, "PREF_RALTEBEX_PAY_AC"));
		// The token differs per sign-in, so only its presence is checked.
		assertFalse(AppUtil.getStringValueFromPrefrence(home, "PREF_CONDUCTOR_TOKEN").isEmpty());
	}

	@Test
	public void logoutForgetsTheConductor() {
		ConductorHomeActivity home = signedIn();
		home.findViewById(R.id.btn_logout).performClick();
		assertTrue(home.isFinishing());
		// Logout must clear all four keys; each reads back as an empty string.
		for (String key : new String[] {"PREF_CONDUCTOR_LOGIN", "PREF_CONDUCTOR_TOKEN", "PREF_CREATED_BY", "PREF_RALTEBEX_PAY_AC"})
			assertEquals("", AppUtil.getStringValueFromPrefrence(home, key));
	}

	@Test
	public void newCustomerVerifiedGetsACardThatIsToppedUp() throws Exception {
		// The card number is "6080100000" plus six digits, sixteen in all, e.g. 6080100000123456.
		String mobile = newMobile(), card = "6080100000" + (100000 + random.nextInt(900000));
		RetailOtpVerifyActivity otp = register(signedIn(), mobile);
		// lastOtp reads the code the server sent to this mobile, so verification uses the real
		// OTP.
		type(otp, R.id.edit_otp, lastOtp(mobile));
		otp.findViewById(R.id.btn_verify).performClick();
		answered();

		BindCardNoActivity bind = next(otp, BindCardNoActivity.class);
		type(bind, R.id.edit_card_no, card);
		bind.findViewById(R.id.btn_submit).performClick();
		answered();
		assertEquals(bind.getString(R.string.card_registration), alertMessage());
		// Confirming the card-registration alert leads on to the conductor home, which the next
		// line expects.
		alertOk();

		ConductorHomeActivity home = next(bind, ConductorHomeActivity.class);
		home.findViewById(R.id.btn_top_up).performClick();
		RetailsSearchInfoActivity search = next(home, RetailsSearchInfoActivity.class);
		type(search, R.id.edt_mob, mobile);
		search.findViewById(R.id.btn_search).performClick();
		answered();
		RetailsCardTopupActivity topUp = next(search, RetailsCardTopupActivity.class);
		// The search fills in the card number from the server's record, which shows the binding
		// was stored.
		assertEquals(card, ((EditText) topUp.findViewById(R.id.edit_card_no)).getText().toString());
		type(topUp, R.id.edit_text_amount, "150");
		topUp.findViewById(R.id.btn_pay).performClick();
		answered();
		assertEquals("Card recharged with Rs 150.00", alertMessage());

		// Checks the server's own record: the bound card and a balance of exactly the 150 just
		// topped up.
		JSONObject balance = post("https://etransit.example/upi/checkBalance", new JSONObject().put("mobileNumber", mobile));
		assertEquals(card, balance.getString("cardNumber"));
		assertEquals("150.00", balance.getString("cardBalance"));
	}

	@Test
	public void wrongOtpRefusedAndTheOtpResentOnce() throws Exception {
		String mobile = newMobile();
		RetailOtpVerifyActivity otp = register(signedIn(), mobile);
		type(otp, R.id.edit_otp, "000000");
		otp.findViewById(R.id.btn_verify).performClick();
		answered();
		// A rejected OTP names the mobile in the alert and keeps the verify screen open.
		assertEquals("Invalid OTP. Please enter the OTP sent to " + mobile, alertMessage());
		assertFalse(otp.isFinishing());
		alertOk();

		otp.findViewById(R.id.btn_resend).performClick();
		answered();
		assertEquals(otp.getString(R.string.resent_otp), alertMessage());
		// Two messages: the one sent at registration and this resend.
		assertEquals(2, smsCount(mobile));
		otp.findViewById(R.id.btn_resend).performClick();
		// A second resend straight after must not send another SMS, so the count stays two.
		assertEquals(2, smsCount(mobile));
	}

	@Test
	public void topUpAmountBelowFiftyRefused() {
		// Starts the top-up screen directly with the extras a search result would pass, skipping
		// sign-in and search.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), RetailsCardTopupActivity.class)
				.putExtra("name", "Asha Verma").putExtra("mobile", "9876500001").putExtra("cardNo", "6080100000000001")
				.putExtra("accountNo", "AC0001").putExtra("customerId", "CU0001");
		RetailsCardTopupActivity topUp = Robolectric.buildActivity(RetailsCardTopupActivity.class, start).setup().get();
		// 30 with a leading space is below the minimum of 50, so the amount field gets the
		// validation error and no payment is made.
		type(topUp, R.id.edit_text_amount, " 30");
		topUp.findViewById(R.id.btn_pay).performClick();
		assertEquals(topUp.getString(R.string.enter_amount_validate), ((EditText) topUp.findViewById(R.id.edit_text_amount)).getError());
	}
}
