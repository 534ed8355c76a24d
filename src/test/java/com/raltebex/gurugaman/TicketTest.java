/*
 * Robolectric tests of the bus-ticket flow. Every test starts registered with the camera
 * permission granted; helpers open ticket home, wait until its discount and server-time
 * preferences are stored, then open the on-board screen and wait for its list. A purchase runs
 * scan, confirm dialog, TransactionManager set to pay or not, and ends when a new ticket row in
 * DbHelper has left PENDING; later steps read that row back or tap it in the list. A scan signs a
 * conductor-machine QR, renders it with ZXing, gives it to CameraSource.setFrame and hands the
 * scanner's result intent back to the screen by hand.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.paytm.pgsdk.TransactionManager;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.ticket.OnBoardTicketActivity;
import com.raltebex.gurugaman.activities.ticket.ScannedQrcodeActivity;
import com.raltebex.gurugaman.activities.ticket.TicketFeedbackActivity;
import com.raltebex.gurugaman.activities.ticket.TicketHomeActivity;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.TicketInfo;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.SecurityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Ticket home, the on-board ticket bought by scanning the conductor machine's QR, its status and its feedback. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

	/**
	 * Written as the user's mobile before each test; the status test swaps in another number to
	 * get the server's reply for an order it does not know.
	 */
	static final String MOBILE = "9876500011";

	@Before
	public void registered() {
		// Runs before each test: the registration flag and mobile are written under their raw key
		// strings and the camera permission granted; the camera test denies it again itself.
		Application app = RuntimeEnvironment.getApplication();
		AppUtil.saveStringValueInPrefrence(app, "PREF_APP_REG", "1");
		AppUtil.saveStringValueInPrefrence(app, "PERF_USER_MOB", MOBILE);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
	}

	/** A conductor machine's QR: fare 40 for 2 adults on route 101, signed as the machine signs it. */
	static String etmQr(String amount) {
		// System.nanoTime makes the tr value differ on every call, so two purchases in one test
		// carry different QR texts; the amount goes into am exactly as the caller writes it.
		String prefix = "upi://pay?pa=etm.transit@bank&pn=City Bus&am=" + amount + "&tr=ETM" + System.nanoTime()
				+ "&tn=Route=101, Org=City Bus Stand, Des=Cyber City, Adult=2, Depot=Central Depot, BusNo=HR55AN1011, Cond=C042, Date=15-Dec-2026 10:00,&mc=4111&mode=02";
		AppUtil u = new AppUtil();
		// The signature covers everything before &sign=: the prefix is turned to hex, passed
		// through AppUtil.CRCValue, encrypted by SecurityUtils with a fixed key and trimmed;
		// changing any character of the prefix afterwards leaves a sign that no longer matches.
		return prefix + "&sign=" + SecurityUtils.encrypt(u.CRCValue(u.stringToHex(prefix)), "EtmQrSignKey").trim();
	}

	/** The QR as an image the camera sees; null in the rare case ZXing can't read back its own image. */
	static Bitmap qrImage(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600);
		int[] px = new int[600 * 600];
		for (int i = 0; i < px.length; i++)
			px[i] = m.get(i % 600, i / 600) ? Color.BLACK : Color.WHITE;
		try {
			// Reads the pixels back with TRY_HARDER before use; only a NotFoundException makes the
			// image unusable, and the null returned then makes scan ask for a new QR text. The
			// decoded text itself is not compared.
			new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(600, 600, px))),
					Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
		} catch (NotFoundException e) {
			return null;
		}
		return Bitmap.createBitmap(px, 600, 600, Bitmap.Config.ARGB_8888);
	}

	/** Ticket home (from the home screen's Bus ticket entry) with the discount and the server time loaded, then one of its buttons. */
	static <T extends Activity> T fromTicketHome(int button, Class<T> screen) {
		TicketHomeActivity home = Robolectric.buildActivity(TicketHomeActivity.class).setup().get();
		// The wait ends only once both the discount percentage and the server ticket time are
		// non-empty in preferences, so the button is pressed after ticket home's loads have
		// finished.
		waitUntil(() -> !AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_PERCENT).isEmpty()
				&& !AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_GPS_TICKET_TIME).isEmpty());
		home.findViewById(button).performClick();
		// The target screen is built from the intent the click started, so it receives whatever
		// extras ticket home put there.
		T opened = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
		RecyclerView list = opened.findViewById(R.id.recyclerView);
		// The list's adapter may be attached after setup, so the helper returns only once there is
		// one; row and the buy checks rely on it.
		waitUntil(() -> list.getAdapter() != null);
		return opened;
	}

	static OnBoardTicketActivity openOnBoard() {
		return fromTicketHome(R.id.btn_on_board, OnBoardTicketActivity.class);
	}

	/** Scan button → the scanner sees the QR image → its result handed back to the screen. */
	static void scan(Activity screen, java.util.function.Supplier<String> qrs) throws Exception {
		String qr = qrs.get();
		// The supplier is asked again until qrImage can read its own output; as etmQr yields a new
		// text each call, an unreadable rendering is replaced rather than retried unchanged.
		while (qrImage(qr) == null)
			qr = qrs.get();
		screen.findViewById(R.id.btn_scan_qr).performClick();
		// The scan button must start the scanner for a result; that intent is kept both to build
		// the scanner and to route its result back.
		Intent scanIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(ScannedQrcodeActivity.class.getName(), scanIntent.getComponent().getClassName());
		// The frame is set before the scanner is built, so the camera source already holds the
		// image when scanning starts.
		CameraSource.setFrame(qrImage(qr));
		ScannedQrcodeActivity scanner = Robolectric.buildActivity(ScannedQrcodeActivity.class, scanIntent).setup().get();
		SurfaceView surface = scanner.findViewById(R.id.surfaceView);
		// Robolectric creates no real surface, so every callback registered on the fake holder is
		// told surfaceCreated by hand, which is where the scanner's camera work is expected to
		// begin.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(surface.getHolder());
		// The scanner finishing is the sign that it has read a code and set its result.
		waitUntil(scanner::isFinishing);
		// Robolectric does not pass a finished activity's result to its caller by itself;
		// receiveResult delivers the scanner's result intent to the screen under the original
		// request.
		shadowOf(screen).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
	}

	static List<TicketInfo> tickets() {
		return new DbHelper(RuntimeEnvironment.getApplication()).getAllTicket();
	}

	/** Scans a valid QR, confirms, and pays (or not) with the Paytm stand-in; returns the stored ticket. */
	static TicketInfo buy(OnBoardTicketActivity onBoard, boolean paid) throws Exception {
		// Counted first because the wait below needs the table to grow; a non-PENDING first row
		// left by an earlier buy in the same test would otherwise satisfy it at once.
		int before = tickets().size();
		scan(onBoard, () -> etmQr("40.0"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		TextView text = confirm.findViewById(R.id.description);
		// QR amount 40.0 with the stored 10 percent discount capped at 5: 40 × 10% = 4, under the
		// cap, so the dialog must show 36.0.
		assertTrue(text.getText().toString().contains("Amount Rs: 36.0"));
		// Set before OK is clicked, since the payment is expected to start from that click and
		// read this setting.
		TransactionManager.setPaid(paid);
		confirm.findViewById(R.id.button_ok).performClick();
		// Assumes getAllTicket lists the newest ticket first; the wait ends when that ticket
		// exists and its status has moved from PENDING to the payment's outcome.
		waitUntil(() -> tickets().size() > before && !tickets().get(0).getStatus().equals("PENDING"));
		return tickets().get(0);
	}

	static View row(Activity screen, int position) {
		RecyclerView list = screen.findViewById(R.id.recyclerView);
		// RecyclerView creates view holders only during layout, so the list is measured and laid
		// out at 1080×1920 first; a position that gets no holder makes
		// findViewHolderForAdapterPosition return null and the itemView read throws.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void ticketHomeStoresTheDiscountAndOpensTheTicketScreens() {
		// Starts from HomeActivity so ticket home is built from the exact intent the bus ticket
		// button creates.
		HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
		main.findViewById(R.id.btnBusTicket).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		TicketHomeActivity home = Robolectric.buildActivity(TicketHomeActivity.class, intent).setup().get();
		waitUntil(() -> !AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_PERCENT).isEmpty()
				&& !AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_GPS_TICKET_TIME).isEmpty());
		// The discount the server returns: percentage type, 10 percent, at most 5; the 36.0 fare
		// checked in buy follows from these three values.
		assertEquals("percentage", AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_DISCOUNT_TYPE));
		assertEquals("10", AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_PERCENT));
		assertEquals("5", AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_MAX_DIS));

		home.findViewById(R.id.btn_scan_bus_info).performClick();
		TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.description);
		assertEquals(home.getString(R.string.info_scan_bus_qr), info.getText().toString());

		// Buttons and expected screen class names are paired by index; each click's started intent
		// is taken off the queue, so the next check reads the next click's intent.
		int[] buttons = {R.id.btn_on_board, R.id.btn_scan_bus_qr, R.id.btn_off_board};
		String[] screens = {"OnBoardTicketActivity", "BusFixedQRTicketActivity", "OffBoardTicketActivity"};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
		}
	}

	@Test
	public void onBoardTicketUnpaidFailsAndPaidIsValid() throws Exception {
		OnBoardTicketActivity onBoard = openOnBoard();
		// Both buys go through the same on-board screen; the failed ticket stays in the table, so
		// the paid one is the second row added.
		TicketInfo unpaid = buy(onBoard, false);
		assertEquals("FAILED", unpaid.getStatus());

		TicketInfo paid = buy(onBoard, true);
		assertEquals("SUCCESS", paid.getStatus());
		// Stored ticket fields are encrypted; getDecryptionNextBus reads them back, proving the
		// QR's bus number and the discounted fare are what was saved.
		assertEquals("HR55AN1011", new AppUtil().getDecryptionNextBus(paid.getVehNo()));
		assertEquals("36.0", new AppUtil().getDecryptionNextBus(paid.getFare()));
		assertTrue(new AppUtil().getDecryptionNextBus(paid.getTicketValidity()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Back closes the screen and a fresh one is opened, so its list is built from the table;
		// its top row must be the paid ticket, not marked expired and offering feedback.
		onBoard.findViewById(R.id.btn_back).performClick();
		onBoard = openOnBoard();
		View top = row(onBoard, 0);
		assertEquals(paid.getId(), ((TextView) top.findViewById(R.id.tv_id)).getText().toString());
		assertEquals(View.GONE, top.findViewById(R.id.img_expired).getVisibility());
		assertEquals(View.VISIBLE, top.findViewById(R.id.image_feedback).getVisibility());
	}

	/** Sets the stand-in server's clock this many minutes ahead of the real one (0: back). */
	static void serverClockAhead(int minutes) throws Exception {
		// Builds a request of method name plus one parameter object, encrypts it with
		// getEncriptionNextBus, URL-encodes it as the ReqStr form field and posts it through the
		// app's HttpClient; the reply is not read.
		org.json.JSONObject req = new org.json.JSONObject().put("MethodName", "stubClockAhead")
				.put("Parameter", new org.json.JSONArray().put(new org.json.JSONObject().put("minutes", minutes)));
		java.util.HashMap<String, String> form = new java.util.HashMap<>();
		form.put("ReqStr", java.net.URLEncoder.encode(new AppUtil().getEncriptionNextBus(req.toString()), "UTF-8"));
		com.raltebex.gurugaman.util.HttpClient.handleJsonPOSTRequest(
				"https://payments.transit.example/PaytmQrPay/PaytmStatus.asmx/GetRequestString", form, null, null);
	}

	@Test
	public void aPaidTicketPastItsValidityByTheServersClockShowsExpired() throws Exception {
		OnBoardTicketActivity onBoard = openOnBoard();
		TicketInfo paid = buy(onBoard, true);
		serverClockAhead(3 * 60); // the validity is two hours; the device's clock still within it
		try {
			onBoard.findViewById(R.id.btn_back).performClick();
			OnBoardTicketActivity list = openOnBoard();
			// row measures and lays the list out again on every check, so the wait sees the holder
			// as it stands after the server's time has updated the list.
			waitUntil(() -> row(list, 0).findViewById(R.id.img_expired).getVisibility() == View.VISIBLE);
			assertEquals(paid.getId(), ((TextView) row(list, 0).findViewById(R.id.tv_id)).getText().toString());
		} finally {
			// Restored in finally so a failed assertion does not leave later tests running against
			// a server clock three hours ahead.
			serverClockAhead(0);
		}
	}

	@Test
	public void aQrWithABadSignatureIsRefused() throws Exception {
		OnBoardTicketActivity onBoard = openOnBoard();
		int before = tickets().size();
		// The amount is changed after signing, from 40.0 to 4.0, so the sign no longer matches;
		// the supplier reapplies the change on each retry in scan, keeping every attempt tampered.
		scan(onBoard, () -> etmQr("40.0").replace("&am=40.0&", "&am=4.0&"));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(onBoard.getString(R.string.bar_code_invalid), shadowOf(alert).getMessage().toString());
		// A refused QR must leave the ticket table as it was.
		assertEquals(before, tickets().size());
	}

	@Test
	public void theFirstScanAsksForTheCameraAndReadsTheQrOnceItIsGranted() throws Exception {
		// Undoes the grant from registered and builds the scanner directly, with no calling screen
		// and no intent.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		CameraSource.setFrame(qrImage("HR55AN1011"));
		org.robolectric.android.controller.ActivityController<ScannedQrcodeActivity> started = Robolectric.buildActivity(ScannedQrcodeActivity.class).setup();
		ScannedQrcodeActivity scanner = started.get();
		SurfaceView surface = scanner.findViewById(R.id.surfaceView);
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(surface.getHolder());
		// Creating the surface without the permission must lead to a request for CAMERA before any
		// read.
		assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		started.pause().resume(); // the permission dialog closes; the surface stays
		waitUntil(scanner::isFinishing);
		assertEquals("HR55AN1011", shadowOf(scanner).getResultIntent().getStringExtra("result"));
		// Clears the frame set above, so a later scanner does not find this QR already in the
		// camera.
		CameraSource.setFrame(null);
	}

	@Test
	public void tappingATicketStoresTheServersStatus() throws Exception {
		OnBoardTicketActivity onBoard = openOnBoard();
		TicketInfo unpaid = buy(onBoard, false);
		// The first message comes from the payment result itself; a tap on the row asks the server
		// and overwrites the message and status with its answer.
		assertEquals("Payment not made", unpaid.getMsg());
		row(onBoard, 0).performClick();
		waitUntil(() -> tickets().get(0).getMsg().startsWith("Payment failed"));
		assertEquals("FAILED", tickets().get(0).getStatus());

		// the same ticket asked for under another mobile number: the server knows no such order and says so
		AppUtil.saveStringValueInPrefrence(onBoard, "PERF_USER_MOB", "9876500099");
		// With the mobile swapped, the tap's answer arrives as an alert; the wait skips the
		// request's progress dialog and holds until the alert is actually showing.
		row(onBoard, 0).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.startsWith("No such order"));
	}

	@Test
	public void feedbackOnAPaidTicketIsSentOnlyWithARating() throws Exception {
		OnBoardTicketActivity onBoard = openOnBoard();
		TicketInfo paid = buy(onBoard, true);
		// The paid purchase leaves an alert as the latest dialog; its positive button is pressed
		// before the list row is used.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		row(onBoard, 0).findViewById(R.id.image_feedback).performClick();
		Intent intent = shadowOf(onBoard).getNextStartedActivity();
		assertEquals(paid.getId(), intent.getStringExtra("orderId"));
		TicketFeedbackActivity feedback = Robolectric.buildActivity(TicketFeedbackActivity.class, intent).setup().get();
		LinearLayout options = feedback.findViewById(R.id.layout_feedback_options);
		// The five feedback options are filled in after setup, so the wait holds until all are
		// present; ticking the third leaves only the rating missing on the first submit.
		waitUntil(() -> options.getChildCount() == 5);

		((CheckBox) options.getChildAt(2)).setChecked(true);
		feedback.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());

		RatingBar rating = feedback.findViewById(R.id.ratingBar);
		// Both the bar value and a listener call with fromUser true are given, so the screen sees
		// the rating whichever of them it reads.
		rating.setRating(4);
		rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4, true); // as a touch reports it
		feedback.findViewById(R.id.btnSubmit).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Thank you"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs anything the Thank you dialog's button posted before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());
	}
}
