/*
 * Buys fixed-QR bus tickets. Before each test a mobile number is stored, location and camera are
 * granted, and a GPS fix is simulated. The screen is opened through ticket home. An order types or
 * scans a bus number, waits for the route's stops, picks origin and destination, sets the adult
 * count and pays through the payment SDK's TransactionManager, whose outcome the test sets.
 * Results are read from the local ticket database, newest row first. Their fields are read back
 * through AppUtil.getDecryptionNextBus. Other tests cover purging old tickets, refusing a short
 * bus number and the screen's countdown.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.paytm.pgsdk.TransactionManager;
import com.raltebex.gurugaman.activities.ticket.BusFixedQRTicketActivity;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.TicketInfo;
import com.raltebex.gurugaman.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The fixed-QR bus ticket from ticket home: bus number → route stops → fare → adults → Paytm, with the boarding stop. */
@RunWith(RobolectricTestRunner.class)
public class FixedQrTicketTest {

	@Before
	public void registeredAtRailwayStation() {
		Application app = RuntimeEnvironment.getApplication();
		AppUtil.saveStringValueInPrefrence(app, "PERF_USER_MOB", "9876500022");
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
		// Location must be enabled and the GPS provider on, or the screen cannot read the
		// simulated fix.
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLocationEnabled(true);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(28.4565);
		here.setLongitude(77.0199);
		// The fix is stamped with the current time, so it carries a fresh time when the screen
		// reads it.
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
	}

	static List<TicketInfo> tickets() {
		// A new DbHelper per call reads the table as it is now, so polling loops see rows written
		// meanwhile.
		return new DbHelper(RuntimeEnvironment.getApplication()).getAllTicketFixedQr();
	}

	/** Through ticket home, whose first visit stores the server time: orders within minutes of it carry no position. */
	static BusFixedQRTicketActivity open() {
		return TicketTest.fromTicketHome(R.id.btn_scan_bus_qr, BusFixedQRTicketActivity.class);
	}

	static void select(Spinner spinner, int position) {
		// Selecting position 0 first means the final selection always changes the spinner and so
		// fires its listener. Each idle of one second runs callbacks posted with a delay.
		for (int p : new int[] { 0, position }) {
			spinner.setSelection(p, false);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// the replies the choice asks for arrive before the next step
		long settled = System.currentTimeMillis() + 500;
		waitUntil(() -> System.currentTimeMillis() > settled);
	}

	/** Railway Station → City Bus Stand (4 stops, Rs 15 less 10%) for 2 adults on bus HR55AN1011, then Pay. */
	static TicketInfo order(BusFixedQRTicketActivity screen, boolean paid) {
		// The count before paying lets the wait below tell the new ticket from earlier ones.
		int before = tickets().size();
		((EditText) screen.findViewById(R.id.edit_bus_no)).setText("HR55AN1011");
		screen.findViewById(R.id.btn_submit).performClick();
		Spinner origin = screen.findViewById(R.id.spin_origin_stop), dest = screen.findViewById(R.id.spin_dest_stop);
		// Nine entries, with Railway Station at position 1, show the route's stops have loaded for
		// this bus.
		waitUntil(() -> origin.getAdapter() != null && origin.getAdapter().getCount() == 9);
		assertEquals("Railway Station", origin.getAdapter().getItem(1));
		select(origin, 1);
		// Once the origin is chosen, the destination list reloads with eight entries, and position
		// 4 is City Bus Stand.
		waitUntil(() -> dest.getAdapter().getCount() == 8);
		select(dest, 4);
		assertEquals("City Bus Stand", dest.getSelectedItem());
		Button minus = screen.findViewById(R.id.btn_adult_minus), plus = screen.findViewById(R.id.btn_adult_plus), pay = screen.findViewById(R.id.btn_pay);
		// Clicks minus then plus until the pay button shows the one-adult fare, since the fare
		// reply can land after the first clicks. Rs 15 less 10% is 13.5, and one more adult
		// doubles it to 27.0.
		waitUntil(() -> {
			minus.performClick();
			plus.performClick();
			return pay.getText().toString().endsWith("13.5");
		});
		plus.performClick();
		assertTrue(pay.getText().toString().endsWith("Rs 27.0"));
		((CheckBox) screen.findViewById(R.id.chk_tc)).setChecked(true);
		// Set before Pay, so this transaction ends paid or unpaid as the caller asked.
		TransactionManager.setPaid(paid);
		pay.performClick();
		// Waits for a new row and for the newest row to leave PENDING, meaning the payment's
		// outcome has been stored.
		waitUntil(() -> tickets().size() > before && !tickets().get(0).getStatus().equals("PENDING"));
		return tickets().get(0);
	}

	@Test
	public void ticketsBoughtMoreThanFiveDaysAgoArePurgedWhenTheScreenOpens() {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		for (int daysAgo : new int[] {6, 4}) {
			java.util.Calendar bought = java.util.Calendar.getInstance();
			bought.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
			// The same "dd MMM yyyy HH:mm" form with Locale.US is used for both rows, so only
			// their age differs.
			String on = new java.text.SimpleDateFormat("dd MMM yyyy HH:mm", java.util.Locale.US).format(bought.getTime());
			db.insertFixedQRTicket("OLD" + daysAgo, "", on, "", "", "", "", "", "", "FAILED", "", "", "", "", "");
		}
		// Opening the screen is enough to purge: the six-day-old row goes and the four-day-old one
		// stays.
		Robolectric.buildActivity(BusFixedQRTicketActivity.class).setup();
		List<String> ids = new java.util.ArrayList<>();
		for (TicketInfo t : tickets())
			ids.add(t.getId());
		assertTrue(ids.toString(), ids.contains("OLD4") && !ids.contains("OLD6"));
	}

	@Test
	public void typedBusNumberUnpaidThenPaidWithBoardingStop() {
		BusFixedQRTicketActivity screen = open();
		TicketInfo unpaid = order(screen, false);
		assertEquals("FAILED", unpaid.getStatus());

		TicketInfo paid = order(screen, true);
		assertEquals("SUCCESS", paid.getStatus());
		// Fare, stops, boarding stop and validity are stored encoded, so each is passed through
		// getDecryptionNextBus before comparing.
		AppUtil u = new AppUtil();
		// The boarding stop stored is the chosen origin.
		assertEquals("Railway Station", u.getDecryptionNextBus(paid.getUserLoc()));
		assertEquals("27.0", u.getDecryptionNextBus(paid.getFare()));
		assertEquals("City Bus Stand", u.getDecryptionNextBus(paid.getDestination()));
		// Validity is read back as a full date and time with seconds.
		assertTrue(u.getDecryptionNextBus(paid.getTicketValidity()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// the unpaid one, tapped in the list: the server's status is stored
		TicketTest.row(screen, 1).performClick();
		// Waits until the server's message is written into the unpaid row, which is at index 1
		// because the paid ticket is newer.
		waitUntil(() -> tickets().get(1).getMsg().startsWith("Payment failed"));
		assertEquals("FAILED", tickets().get(1).getStatus());

		// asked under another mobile number: the server knows no such order and its message is shown
		AppUtil.saveStringValueInPrefrence(screen, "PERF_USER_MOB", "9876500098");
		TicketTest.row(screen, 1).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("No such order"));
	}

	@Test
	public void aScannedBusNumberLoadsTheStopsAndATooShortOneIsRefused() throws Exception {
		BusFixedQRTicketActivity screen = open();
		// The scanned number carries spaces, yet it still loads the nine stops and shows route
		// 101.
		TicketTest.scan(screen, () -> "HR 55 AN 1011");
		Spinner origin = screen.findViewById(R.id.spin_origin_stop);
		waitUntil(() -> origin.getAdapter() != null && origin.getAdapter().getCount() == 9);
		assertEquals("101", ((TextView) screen.findViewById(R.id.tv_route)).getText().toString());

		screen = open();
		((EditText) screen.findViewById(R.id.edit_bus_no)).setText("HR55AN10");
		screen.findViewById(R.id.btn_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.invalid_bus_no), ShadowToast.getTextOfLatestToast());
		assertNull(((Spinner) screen.findViewById(R.id.spin_origin_stop)).getAdapter());
	}

	@Test
	public void theScreenClosesWhenItsCountdownEnds() {
		BusFixedQRTicketActivity screen = open();
		// Ten seconds before BUS_FIXED_QR_COUNTDOWN runs out the screen is still open; eleven more
		// seconds pass the end by one, and it finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(BuildConfig.BUS_FIXED_QR_COUNTDOWN - 10));
		assertTrue(!screen.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertTrue(screen.isFinishing());
	}
}
