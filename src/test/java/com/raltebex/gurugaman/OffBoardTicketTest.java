/*
 * Drives the off-board ticket screens in Robolectric, from the route search through payment,
 * listing and redeeming. The purchase starts from an intent with the key_offboard_* extras and
 * pays with TransactionManager switched to paid. It then follows the intent that screen starts to
 * build the ticket list, and the list's redeem button leads to the redeem screen. Every check
 * reads the ticket rows back from DbHelper. Asynchronous work is polled with waitUntil. The tests
 * share only the registered mobile and camera grant set in registered().
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.TransactionManager;
import com.raltebex.gurugaman.activities.nextbus.TripFragmentBaseActivity;
import com.raltebex.gurugaman.activities.ticket.OffBoardTicketActivity;
import com.raltebex.gurugaman.activities.ticket.OffBoardTicketInfoActivity;
import com.raltebex.gurugaman.activities.ticket.RedeemOffboardTicketActivity;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.OffBoardTicketInfo;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.SecurityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The off-board ticket: bought on the screen the trip planner's Buy opens (its key_offboard_* extras), listed with
 * its redeem validity, then redeemed in the bus by the typed bus number or the conductor machine's QR.
 */
@RunWith(RobolectricTestRunner.class)
public class OffBoardTicketTest {

	/**
	 * The mobile number registered() stores under PERF_USER_MOB before each test, so the ticket
	 * screens find a registered user.
	 */
	static final String MOBILE = "9876500033";

	/**
	 * Runs before every test. It stores the mobile, and it grants the camera so a screen that
	 * checks for it, as the QR redeem does, finds it already granted and shows no prompt.
	 */
	@Before
	public void registered() {
		Application app = RuntimeEnvironment.getApplication();
		AppUtil.saveStringValueInPrefrence(app, "PERF_USER_MOB", MOBILE);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
	}

	/**
	 * Builds a new DbHelper on every call, so each waitUntil poll sees rows the app wrote since
	 * the last poll. The tests take index 0 as the ticket just bought.
	 */
	static List<OffBoardTicketInfo> tickets() {
		return new DbHelper(RuntimeEnvironment.getApplication()).getAllOffBoardTicket();
	}

	/** The planner's Buy for route 101, Railway Station → City Bus Stand at Rs 15; 2 adults paid; the list it returns to. */
	static OffBoardTicketActivity buyPaidTicket() {
		// Origin S05 to destination S01 on route 101, with the price extra "15" per adult.
		// redeemedByTheConductorMachinesQr puts the same route and stop ids into its QR payload.
		Intent buy = new Intent(RuntimeEnvironment.getApplication(), OffBoardTicketInfoActivity.class)
				.putExtra(AppConstant.key_offboard_origin, "Railway Station").putExtra(AppConstant.key_offboard_origin_id, "S05")
				.putExtra(AppConstant.key_offboard_dest, "City Bus Stand").putExtra(AppConstant.key_offboard_dest_id, "S01")
				.putExtra(AppConstant.key_offboard_route, "101").putExtra(AppConstant.key_offboard_prices, "15");
		OffBoardTicketInfoActivity info = Robolectric.buildActivity(OffBoardTicketInfoActivity.class, buy).setup().get();
		// Waits until the info screen has stored PREF_PERCENT before touching the counters, so the
		// total on btn_pay is computed with that value present.
		waitUntil(() -> !AppUtil.getStringValueFromPrefrence(info, AppConstant.PREF_PERCENT).isEmpty());
		info.findViewById(R.id.btn_adult_plus).performClick();
		info.findViewById(R.id.btn_adult_plus).performClick();
		// After two adult clicks at a price of 15, the pay button must end with Rs 27.0. The list
		// test later reads the same 27.0 back from the stored fare.
		assertTrue(((TextView) info.findViewById(R.id.btn_pay)).getText().toString().endsWith("Rs 27.0"));
		((CheckBox) info.findViewById(R.id.chk_tc)).setChecked(true);
		// The row count before paying. The wait below needs both a new row and SUCCESS at index 0,
		// so it returns only once the paid result is stored, not merely when a row appears.
		int before = tickets().size();
		// TransactionManager answers unpaid unless told otherwise, so this is set before the pay
		// click.
		TransactionManager.setPaid(true);
		info.findViewById(R.id.btn_pay).performClick();
		waitUntil(() -> tickets().size() > before && tickets().get(0).getStatus().equals("SUCCESS"));
		// After a successful payment, the info screen starts the ticket list; that intent is used
		// to build the list screen.
		Intent list = shadowOf(info).getNextStartedActivity();
		OffBoardTicketActivity screen = Robolectric.buildActivity(OffBoardTicketActivity.class, list).setup().get();
		RecyclerView rv = screen.findViewById(R.id.recyclerView);
		// The list's adapter is attached asynchronously, and TicketTest.row can only read rows
		// after it exists.
		waitUntil(() -> rv.getAdapter() != null);
		return screen;
	}

	/**
	 * Requires the redeem button on row 0 to be visible, which holds only for a ticket that can
	 * still be redeemed. The intent that the button's click starts becomes the redeem screen.
	 */
	static RedeemOffboardTicketActivity openRedeem(OffBoardTicketActivity list) {
		View row = TicketTest.row(list, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_redeem).getVisibility());
		row.findViewById(R.id.btn_redeem).performClick();
		return Robolectric.buildActivity(RedeemOffboardTicketActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	/**
	 * ProgressDialog is a subclass of AlertDialog, so the latest alert may be the spinner shown
	 * during a request. The wait skips it and returns the message of the first real alert that is
	 * showing.
	 */
	static String alertMessage() {
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Clicks the positive button, then drains the main looper so whatever the click posts, such as
	 * finishing the redeem screen, has run before the next assertion.
	 */
	static void dismissAlert() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into a search field as a user (touch, then text) and picks the suggestion named so. */
	static void pick(android.widget.AutoCompleteTextView field, String typed, String name) {
		// A down event at (0,0) reaches the field before any text, as a real tap would. The name
		// must equal an adapter item exactly.
		field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		field.setText(typed);
		// Suggestions arrive asynchronously after typing, so the adapter is polled until it holds
		// at least one.
		waitUntil(() -> BusStopTest.count(field) > 0);
		for (int i = 0; i < field.getAdapter().getCount(); i++)
			if (field.getAdapter().getItem(i).equals(name)) {
				// Passing false sets the text without filtering again. The item listener is then
				// called directly with the matched position and a null parent and view.
				field.setText(name, false);
				field.getOnItemClickListener().onItemClick(null, null, i, 0);
				return;
			}
		// Reached only when no suggestion equals the wanted name.
		throw new AssertionError(name + " not suggested");
	}

	@Test
	public void searchPlansTheTripAndAHopsBuyOpensTheTicketScreenForThatHop() {
		// Stored before the activity is built, so the value is present while setup runs.
		AppUtil.saveStringValueInPrefrence(RuntimeEnvironment.getApplication(), "PREF_APP_REG", "1");
		OffBoardTicketActivity search = Robolectric.buildActivity(OffBoardTicketActivity.class).setup().get();
		pick(search.findViewById(R.id.auto_complete_source), "railway st", "Railway Station");
		// Choosing only the origin starts nothing; the planner is started once the destination is
		// also picked, as the next lines show.
		assertEquals(null, shadowOf(search).getNextStartedActivity());
		pick(search.findViewById(R.id.auto_complete_destination), "rajiv", "Rajiv Chowk");
		Intent plan = shadowOf(search).getNextStartedActivity();
		assertEquals(TripFragmentBaseActivity.class.getName(), plan.getComponent().getClassName());

		TripFragmentBaseActivity planner = Robolectric.buildActivity(TripFragmentBaseActivity.class, plan).setup().get();
		// The trip list view may appear only after the planner lays out its content, so it is
		// awaited before its adapter. At least two trips are then needed, because row 1 is used.
		waitUntil(() -> planner.findViewById(R.id.tripPlannerListView) != null);
		ListView trips = planner.findViewById(R.id.tripPlannerListView);
		waitUntil(() -> trips.getAdapter() != null && trips.getAdapter().getCount() > 1);
		// the second trip: 101 to Sadar Bazaar, then 103 on to Rajiv Chowk; its second hop bought
		View row = trips.getAdapter().getView(1, null, trips);
		row.findViewById(R.id.hop2).findViewById(R.id.hopBuyBtn).performClick();
		Intent buy = shadowOf(planner).getNextStartedActivity();
		assertEquals(OffBoardTicketInfoActivity.class.getName(), buy.getComponent().getClassName());
		// The hop's own stops and route reach the ticket screen, so this is the second hop's data,
		// not the whole trip's. Here that is S02 to S07 on route 103 at a price of 10.
		assertEquals(List.of("Sadar Bazaar", "S02", "Rajiv Chowk", "S07", "103", "10"), List.of(
				buy.getStringExtra(AppConstant.key_offboard_origin), buy.getStringExtra(AppConstant.key_offboard_origin_id),
				buy.getStringExtra(AppConstant.key_offboard_dest), buy.getStringExtra(AppConstant.key_offboard_dest_id),
				buy.getStringExtra(AppConstant.key_offboard_route), buy.getStringExtra(AppConstant.key_offboard_prices)));
	}

	@Test
	public void ticketsPaidMoreThanFiveDaysAgoArePurgedWhenTheScreenOpens() {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		// One row paid 6 days ago and one paid 4 days ago, on either side of the five-day limit
		// the test name states. Both are FAILED, so only the age decides which is purged.
		for (int daysAgo : new int[] {6, 4}) {
			java.util.Calendar paid = java.util.Calendar.getInstance();
			paid.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
			String on = new java.text.SimpleDateFormat("dd MMM yyyy HH:mm", java.util.Locale.US).format(paid.getTime());
			db.insertOffBoardTicket("OLD" + daysAgo, "T" + daysAgo, on, on, "", "S05", "", "S01", "", "", "", "", "FAILED", "", "", "", "");
		}
		// Only opening the screen happens between the insert and the read, so the purge runs as
		// part of that.
		OffBoardTicketActivity screen = Robolectric.buildActivity(OffBoardTicketActivity.class).setup().get();
		List<String> ids = new java.util.ArrayList<>();
		for (OffBoardTicketInfo t : tickets())
			ids.add(t.getId());
		assertTrue(ids.toString(), ids.contains("OLD4") && !ids.contains("OLD6"));
		RecyclerView rv = screen.findViewById(R.id.recyclerView);
		waitUntil(() -> rv.getAdapter() != null);
		// The list shows exactly the rows left after the purge.
		assertEquals(ids.size(), rv.getAdapter().getItemCount());
	}

	@Test
	public void paidTicketIsListedWithItsRedeemValidityAndRedeemedByTypedBusNumberOnce() {
		OffBoardTicketActivity list = buyPaidTicket();
		OffBoardTicketInfo ticket = tickets().get(0);
		AppUtil u = new AppUtil();
		// The fare is stored encrypted; decrypted, it equals the 27.0 shown on the pay button.
		assertEquals("27.0", u.getDecryptionNextBus(ticket.getFare()));
		String redeemBy = u.getDecryptionNextBus(ticket.getRedeemValidity());
		assertTrue(redeemBy.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		View row = TicketTest.row(list, 0);
		assertEquals(ticket.getId(), ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.txt_msg)).getText().toString().endsWith(redeemBy));
		String paidOn = ((TextView) row.findViewById(R.id.tv_payment_date)).getText().toString();
		assertTrue(paidOn.matches("\\d\\d \\w{3} \\d{4} \\d\\d:\\d\\d"));
		assertEquals(View.GONE, row.findViewById(R.id.img_expired).getVisibility()); // not redeemed, so judged by its redeem validity

		// tapped: the server's status is stored and the list redrawn as it was
		row.performClick();
		// Tapping the row fetches the server status asynchronously; the stored message is polled
		// until it changes.
		waitUntil(() -> tickets().get(0).getMsg().equals("Payment received"));
		// The row is fetched again after the redraw, and its payment date must match the one read
		// before the tap.
		assertEquals(paidOn, ((TextView) TicketTest.row(list, 0).findViewById(R.id.tv_payment_date)).getText().toString());

		RedeemOffboardTicketActivity redeem = openRedeem(list);
		((EditText) redeem.findViewById(R.id.edit_bus_no)).setText("HR55AN1012");
		// Submitting the typed bus number gives an alert whose message names that bus.
		redeem.findViewById(R.id.btn_submit).performClick();
		String message = alertMessage();
		assertTrue(message, message.startsWith("Your ticket has been redeemed on bus HR55AN1012"));
		dismissAlert();
		// The redeem screen finishes only once the alert is dismissed.
		assertTrue(redeem.isFinishing());
		OffBoardTicketInfo redeemed = tickets().get(0);
		assertEquals("HR55AN1012", u.getDecryptionNextBus(redeemed.getVehNo()));
		// The route comes from the bought ticket (101), not from anything typed on the redeem
		// screen.
		assertEquals("101", u.getDecryptionNextBus(redeemed.getRoute()));
		assertTrue(u.getDecryptionNextBus(redeemed.getTicketValidity()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// a second redeem of the same ticket: the server refuses it
		RedeemOffboardTicketActivity again = Robolectric.buildActivity(RedeemOffboardTicketActivity.class).setup().get();
		((EditText) again.findViewById(R.id.edit_bus_no)).setText("HR55AN1012");
		again.findViewById(R.id.btn_submit).performClick();
		message = alertMessage();
		assertTrue(message, message.startsWith("This ticket was already redeemed"));
	}

	@Test
	public void redeemedByTheConductorMachinesQr() throws Exception {
		OffBoardTicketActivity list = buyPaidTicket();
		RedeemOffboardTicketActivity redeem = openRedeem(list);
		// The payload's tr value includes System.nanoTime(), so each run sends a fresh transaction
		// reference. The sign value is computed over everything before "&sign": the CRC of its hex
		// form, encrypted and then trimmed.
		TicketTest.scan(redeem, () -> {
			String prefix = "upi://pay?pa=etm.transit@bank&pn=City Bus&am=0&tr=E" + System.nanoTime()
					+ "&tn=Route=101, Org=S05, Des=S01, Adult=2, Depot=Central Depot, BusNo=HR55AN1011, Cond=C042, Date=15-Dec-2026 10:00,&mc=27.0&mode=02";
			AppUtil u = new AppUtil();
			return prefix + "&sign=" + SecurityUtils.encrypt(u.CRCValue(u.stringToHex(prefix)), "EtmQrSignKey").trim();
		});
		// alertMessage is called twice. The second call returns at once, because the same alert is
		// still showing.
		assertTrue(alertMessage(), alertMessage().startsWith("Your ticket has been redeemed on bus HR55AN1011"));
		assertEquals("HR55AN1011", new AppUtil().getDecryptionNextBus(tickets().get(0).getVehNo()));
	}
}
