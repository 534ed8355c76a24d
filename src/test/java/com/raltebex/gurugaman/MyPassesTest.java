/*
 * Exercises the pass screens end to end: the pass list and its QR, KYC images, redeeming on a bus,
 * and the trip history. Each is checked online and then offline from what the online run stored in
 * the Room database. Every test starts from a cleared database plus a saved user and device id.
 * Screens are built directly from the intents earlier screens queued. room runs DAO queries off
 * the main thread, row lays out a RecyclerView so its rows can be read, and the dialog helpers
 * read or accept whatever dialog is showing.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.PassHomeTest.context;
import static com.raltebex.gurugaman.PassHomeTest.idle;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltebex.pms.R;
import com.raltebex.pms.database.PMSDatabase;
import com.raltebex.pms.database.entity.PassListEntity;
import com.raltebex.pms.database.entity.RedeemDetailsEntity;
import com.raltebex.pms.ui.passDetailsImageScreen.PassDetailsImageActivity;
import com.raltebex.pms.ui.passScreen.PassActivity;
import com.raltebex.pms.ui.redeemScreen.RedeemActivity;
import com.raltebex.pms.ui.redeemScreen.RedeemDetailsActivity;
import com.raltebex.pms.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** My passes (list, QR, re-registration), their KYC images online and offline, redeeming on a bus and the trip history. */
@RunWith(RobolectricTestRunner.class)
public class MyPassesTest {

	@Before
	public void signedIn() {
		PassHomeTest.clearRoom();
		PreferenceHelper.INSTANCE.savePreference("User Id", "1001", context());
		PreferenceHelper.INSTANCE.savePreference("Device Id", "7c2e91d04b3a5f86", context());
	}

	static <T> T room(Callable<T> query) {
		try {
			// The query runs on a separate thread and the call blocks for its result, keeping
			// database access off the test's main thread, where Room by default refuses it.
			return Executors.newSingleThreadExecutor().submit(query).get();
		} catch (Exception e) {
			// Wrapping failures as AssertionError lets callers use room inside lambdas without
			// checked exceptions, and makes a failing query fail the test.
			throw new AssertionError(e);
		}
	}

	static PMSDatabase db() {
		return PMSDatabase.Companion.getDatabase(context());
	}

	static View row(Activity a, int rv, int position) {
		RecyclerView list = a.findViewById(rv);
		// Robolectric does not lay views out on its own, so without this measure and layout no
		// view holders exist and the lookup returns null. The tall fixed height lets every row of
		// these short lists be bound.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 8000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static int items(Activity a, int rv) {
		RecyclerView list = a.findViewById(rv);
		// A list with no adapter yet counts as 0 items, so waitUntil can poll it before data
		// arrives.
		return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
	}

	static String decodeQr(Bitmap b) throws Exception {
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		// The bitmap's ARGB pixels are turned into luminance, binarized and decoded; a bitmap with
		// no readable code makes the reader throw.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}

	static Dialog shownDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog that was shown and then dismissed counts as none, so polling waits for a new
		// one.
		return d != null && d.isShowing() ? d : null;
	}

	static String dialogMessage() {
		Dialog d = shownDialog();
		// Both AlertDialog classes put their message in android.R.id.message; null means there is
		// no showing dialog or no message view.
		TextView m = d == null ? null : d.findViewById(android.R.id.message);
		return m == null ? null : m.getText().toString();
	}

	static void ok() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The appcompat and framework AlertDialog classes are unrelated, so the cast must match
		// the dialog actually shown. idle then runs whatever the button posted.
		if (d instanceof androidx.appcompat.app.AlertDialog)
			((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		else
			((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void passesAreListedKeptInRoomShownOfflineAndTheQrCarriesThePassId() throws Exception {
		PassActivity passes = Robolectric.buildActivity(PassActivity.class).setup().get();
		// Rows appear only after the list is fetched, so the count of 2 is awaited before any row
		// is read.
		waitUntil(() -> items(passes, R.id.rv_pass_list) == 2);
		// After loading, a four-digit verification code is stored under "authNumber", and the
		// valid pass row shows that same code.
		String code = (String) PreferenceHelper.INSTANCE.getPreference("authNumber", "", context());
		assertTrue(code.matches("\\d{4}"));

		View valid = row(passes, R.id.rv_pass_list, 0);
		assertEquals("PID - GGP100001", text(valid, R.id.txt_pid));
		assertEquals("General Pass (Non AC)", text(valid, R.id.txt_pass));
		assertEquals(View.VISIBLE, valid.findViewById(R.id.ll_verify_code).getVisibility());
		assertEquals(code, text(valid, R.id.txt_verify_code));
		assertNotNull(((ImageView) valid.findViewById(R.id.iv_profilePic)).getDrawable());
		assertEquals("NA", text(valid, R.id.txt_redeem));
		// The expired pass shows its expired marker and hides its action buttons.
		View expired = row(passes, R.id.rv_pass_list, 1);
		assertEquals(View.VISIBLE, expired.findViewById(R.id.ll_expired).getVisibility());
		assertEquals(View.GONE, expired.findViewById(R.id.ll_button).getVisibility());
		assertEquals("30 Jan 2026 08:40 AM", text(expired, R.id.txt_redeem));

		// Storing the list in Room is checked apart from showing it, so the stored count is polled
		// rather than read once.
		waitUntil(() -> room(() -> db().getPassListDao().getAllPassDetails()).size() == 2);
		PassListEntity kept = room(() -> db().getPassListDao().getPassById("GGP100002"));
		assertEquals("Student Pass", kept.getPassName());

		valid.findViewById(R.id.iv_qr_code).performClick();
		idle();
		// Tapping the QR opens a dialog whose image decodes to the pass id alone.
		Bitmap qr = ((BitmapDrawable) ((ImageView) shownDialog().findViewById(R.id.dialogImage)).getDrawable()).getBitmap();
		assertEquals("GGP100001", decodeQr(qr));

		offline();
		PassActivity cached = Robolectric.buildActivity(PassActivity.class).setup().get();
		waitUntil(() -> items(cached, R.id.rv_pass_list) == 2);
		// The order of the cached rows is not asserted, only that both passes come back.
		assertEquals(java.util.Set.of("PID - GGP100001", "PID - GGP100002"),
				java.util.Set.of(text(row(cached, R.id.rv_pass_list, 0), R.id.txt_pid), text(row(cached, R.id.rv_pass_list, 1), R.id.txt_pid)));
	}

	@Test
	public void anUnknownUserIsSentToRegistration() {
		// An id the server does not know triggers the re-registration dialog instead of a list.
		PreferenceHelper.INSTANCE.savePreference("User Id", "9999", context());
		PassActivity passes = Robolectric.buildActivity(PassActivity.class).setup().get();
		waitUntil(() -> dialogMessage() != null && dialogMessage().contains("register again"));
		ok();
		Intent next = shadowOf(passes).getNextStartedActivity();
		// Registration is reached through a custom action that the package manager resolves to the
		// registration screen, and the pass list finishes behind it.
		assertEquals("com.raltebex.gurugaman.registration", next.getAction());
		assertEquals(com.raltebex.gurugaman.activities.RegistrationFragmentBaseActivity.class.getName(),
				context().getPackageManager().resolveActivity(next, 0).activityInfo.name);
		assertTrue(passes.isFinishing());
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With no active network, the screens fall back to what Room holds.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static boolean shows(Activity a, int image) {
		return ((ImageView) a.findViewById(image)).getDrawable() != null;
	}

	@Test
	public void kycImagesOnlineAreCachedAndShownOffline() {
		PassActivity passes = Robolectric.buildActivity(PassActivity.class).setup().get();
		waitUntil(() -> items(passes, R.id.rv_pass_list) == 2);
		row(passes, R.id.rv_pass_list, 0).findViewById(R.id.txt_doc_details).performClick();
		Intent kyc = shadowOf(passes).getNextStartedActivity();
		// The KYC screen is keyed by the pass id extra of the tapped row.
		assertEquals("GGP100001", kyc.getStringExtra("Pass ID"));

		Activity online = Robolectric.buildActivity(PassDetailsImageActivity.class, kyc).setup().get();
		int[] images = {R.id.iv_kyc1_doc_1, R.id.iv_kyc1_doc_2, R.id.iv_kyc2_doc_1, R.id.iv_kyc2_doc_2};
		waitUntil(() -> shows(online, images[0]) && shows(online, images[3]));
		// Showing the images and storing them in Room are checked separately. Waiting until the
		// second KYC back image is stored keeps the offline run from starting before Room has it.
		waitUntil(() -> !room(() -> db().getPassListDao().getKycImagesByPassId("GGP100001")).getKyc2BackImg().isEmpty());

		offline();
		// Offline, the same intent must show all four images from Room alone.
		Activity cached = Robolectric.buildActivity(PassDetailsImageActivity.class, kyc).setup().get();
		waitUntil(() -> shows(cached, images[0]));
		for (int id : images)
			assertTrue(shows(cached, id));
	}

	static List<RedeemDetailsEntity> trips(String passId) {
		return room(() -> db().getRedeemDetails().getAllRedeemDetails(passId));
	}

	static Bitmap qrImage(String text) throws Exception {
		// Each cell of the 300 by 300 QR matrix is painted as one pixel, black where set, which
		// gives the scanner plain black and white.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 300; x++)
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
		return b;
	}

	@Test
	public void redeemByTypedAndScannedBusNumberAndTheHistoryListsThem() throws Exception {
		PassActivity passes = Robolectric.buildActivity(PassActivity.class).setup().get();
		waitUntil(() -> items(passes, R.id.rv_pass_list) == 2);
		row(passes, R.id.rv_pass_list, 0).findViewById(R.id.bt_redeem).performClick();
		Intent redeemIntent = shadowOf(passes).getNextStartedActivity();
		RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, redeemIntent).setup().get();

		((TextView) redeem.findViewById(R.id.et_bus_number)).setText("DL1PC");
		// A bus number this short is refused with the field's error.
		redeem.findViewById(R.id.bt_search).performClick();
		assertEquals(context().getString(R.string.please_enter_valid_bus_number),
				String.valueOf(((com.google.android.material.textfield.TextInputLayout) redeem.findViewById(R.id.ti_et_bus_number)).getError()));

		((TextView) redeem.findViewById(R.id.et_bus_number)).setText("DL1PC4521");
		redeem.findViewById(R.id.bt_search).performClick();
		waitUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.txt_bus_number) != null);
		assertEquals("DL1PC4521", text(shownDialog().getWindow().getDecorView(), R.id.txt_bus_number));
		// A valid number shows a confirmation dialog carrying that bus number. Only after it is
		// accepted is the single trip awaited in Room.
		assertTrue(text(shownDialog().getWindow().getDecorView(), R.id.txt_message).startsWith("Trip recorded"));
		ok();
		waitUntil(() -> trips("GGP100001").size() == 1);

		shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
		// The frame holds a QR of a lower-case bus number; the trip is recorded with that number
		// upper-cased.
		CameraSource.setFrame(qrImage("dl1pc7788x"));
		redeem.findViewById(R.id.bt_scan_qr).performClick();
		idle();
		SurfaceView preview = shownDialog().findViewById(R.id.cameraPreview);
		// Robolectric creates no real surface, so the preview's registered callbacks are called by
		// hand to start the camera and the scan.
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(preview.getHolder());
		waitUntil(() -> trips("GGP100001").size() == 2);
		assertEquals("DL1PC7788X", trips("GGP100001").get(1).getBusNo());
		// The frame is set through a static call, so it is cleared so it does not carry into later
		// tests.
		CameraSource.setFrame(null);

		row(passes, R.id.rv_pass_list, 0).findViewById(R.id.bt_redeem_details).performClick();
		Activity history = Robolectric.buildActivity(RedeemDetailsActivity.class, shadowOf(passes).getNextStartedActivity()).setup().get();
		assertEquals("GGP100001", text(history.getWindow().getDecorView(), R.id.txt_pass_id));
		waitUntil(() -> items(history, R.id.rv_redeem_list) == 2);
		// The history lists newest first: the scanned trip at row 0 and the typed one at row 1.
		assertEquals("DL1PC7788X", text(row(history, R.id.rv_redeem_list, 0), R.id.txt_bus_number));
		assertEquals("DL1PC4521", text(row(history, R.id.rv_redeem_list, 1), R.id.txt_bus_number));
	}

	@Test
	public void aRedeemTheServerRefusesShowsItsMessageAndRecordsNothing() {
		// Built with only the pass id extra, as the pass list passes it; the server refuses this
		// pass today.
		RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, new Intent().putExtra("userPassId", "GGP100002")).setup().get();
		((TextView) redeem.findViewById(R.id.et_bus_number)).setText("DL1PC4521");
		redeem.findViewById(R.id.bt_search).performClick();
		waitUntil(() -> "This pass is not valid today".equals(dialogMessage()));
		// A refused redeem stores nothing in Room for that pass.
		assertEquals(0, trips("GGP100002").size());
	}

	@Test
	public void historyOfflineComesFromRoomAndNoneSaysSo() {
		PassActivity passes = Robolectric.buildActivity(PassActivity.class).setup().get();
		waitUntil(() -> items(passes, R.id.rv_pass_list) == 2);
		row(passes, R.id.rv_pass_list, 1).findViewById(R.id.bt_redeem_details).performClick();
		Intent expired = shadowOf(passes).getNextStartedActivity();
		Activity online = Robolectric.buildActivity(RedeemDetailsActivity.class, expired).setup().get();
		// Fetching the history online also stores the expired pass's one trip in Room, and the
		// offline run below depends on that stored trip.
		waitUntil(() -> items(online, R.id.rv_redeem_list) == 1 && trips("GGP100002").size() == 1);

		offline();
		Activity cached = Robolectric.buildActivity(RedeemDetailsActivity.class, expired).setup().get();
		waitUntil(() -> items(cached, R.id.rv_redeem_list) == 1);
		assertEquals("DL1PC4521", text(row(cached, R.id.rv_redeem_list, 0), R.id.txt_bus_number));

		// A pass with no recorded trips shows the no-redeem message, and the screen finishes once
		// the message is accepted.
		Activity none = Robolectric.buildActivity(RedeemDetailsActivity.class, new Intent().putExtra("userPassId", "GGP100001")).setup().get();
		waitUntil(() -> context().getString(R.string.msg_no_redeem_details_available).equals(dialogMessage()));
		ok();
		assertTrue(none.isFinishing());
	}
}
