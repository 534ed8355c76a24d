/*
 * Walks the pass application in Robolectric: pass details, the route search for a route pass, then
 * documents and payment. Spinner choices go through select, which forces a layout pass and lets
 * replies settle before the next choice. submit returns the UserPassDetailsModel handed to the
 * documents step, or null when validation refused it. documentStep builds the documents screen
 * straight from such a model. proofsAndPictures and pickImage feed it proofs and cropper results,
 * and pay waits for each new alert. All tests rely on the user, device and mobile preferences
 * saved in signedIn.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.paytm.pgsdk.TransactionManager;
import com.raltebex.pms.R;
import com.raltebex.pms.models.request.UserPassDetailsModel;
import com.raltebex.pms.ui.getDetailsScreen.userDocDetails.UserDocDetailsActivity;
import com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen.UserPassDetailsActivity;
import com.raltebex.pms.ui.passRequestListScreen.PassRequestListActivity;
import com.raltebex.pms.ui.searchRoute.RouteSearchActivity;
import com.raltebex.pms.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Applying for a bus pass: pass details (with the route search for a route pass), documents and payment. */
@RunWith(RobolectricTestRunner.class)
public class PassApplyTest {

	/**
	 * A plain activity that is never set up. It only serves as the Context for PreferenceHelper.
	 */
	private Activity context;

	/**
	 * Saves the user id, device id and mobile number before each test; both screens read these as
	 * the signed-in user.
	 */
	@Before
	public void signedIn() {
		context = Robolectric.buildActivity(Activity.class).get();
		PreferenceHelper.INSTANCE.savePreference("User Id", "U900", context);
		PreferenceHelper.INSTANCE.savePreference("Device Id", "dev-900", context);
		PreferenceHelper.INSTANCE.savePreference("Mobile Number", "9876500042", context);
	}

	/**
	 * Waits for the item to appear at a position above 0, so an item in the first slot is never
	 * chosen this way. Once it appears, the item is selected.
	 */
	private static void select(Activity a, int spinnerId, String item) {
		Spinner sp = a.findViewById(spinnerId);
		waitUntil(() -> position(sp, item) > 0);
		sp.setSelection(position(sp, item));
		// the selection is handed to the screen at a layout pass: make it happen now, not during a later step
		View root = sp.getRootView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		// Idling for a second of looper time also runs delayed posts, not only those due now.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		// and the replies the choice asks for arrive before the next choice is made
		long settled = System.currentTimeMillis() + 500;
		waitUntil(() -> System.currentTimeMillis() > settled);
	}

	/**
	 * Returns -1 while the adapter is null or the item is absent, which keeps select's wait going.
	 */
	private static int position(Spinner sp, String item) {
		for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++)
			if (item.equals(sp.getAdapter().getItem(i)))
				return i;
		return -1;
	}

	/**
	 * Null before any alert has been shown. Otherwise it returns the latest alert's message even
	 * after that alert was dismissed.
	 */
	private static String lastDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	/**
	 * A refused submit starts no activity, so the method returns null. Otherwise the started
	 * screen must be the documents step, and its details extra is returned.
	 */
	private static UserPassDetailsModel submit(Activity a) {
		a.findViewById(R.id.bt_submit).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next == null)
			return null;
		assertEquals(UserDocDetailsActivity.class.getName(), next.getComponent().getClassName());
		return next.getParcelableExtra("User Pass Details");
	}

	/** Taps the age field and sets the date of birth in its picker to so many years before today. */
	private static void pickAge(Activity a, int years) {
		a.findViewById(R.id.et_age).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		d.updateDate(c.get(Calendar.YEAR) - years, c.get(Calendar.MONTH), 1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Null when the input layout shows no error.
	 */
	private static String error(Activity a, int layoutId) {
		CharSequence e = ((TextInputLayout) a.findViewById(layoutId)).getError();
		return e == null ? null : e.toString();
	}

	@Test
	public void passDetailsAskWhatTheTypeNeedsThenOpenTheDocumentsStep() {
		UserPassDetailsActivity a = Robolectric.buildActivity(UserPassDetailsActivity.class).setup().get();
		select(a, R.id.sp_pass_type, "Student Pass");
		select(a, R.id.sp_pass_validity, "Monthly");
		select(a, R.id.sp_bus_type, "AC");
		// Student, Monthly and AC together give a shown amount of Rs. 250, which the model later
		// carries as fare "250".
		assertEquals("Rs. 250", ((TextView) a.findViewById(R.id.txt_amount)).getText().toString());
		// each missing field is refused with its message, and nothing is started
		assertNull(submit(a));
		assertEquals(a.getString(R.string.txt_enter_name), error(a, R.id.ti_et_name));
		((TextView) a.findViewById(R.id.et_name)).setText("Asha Rani");
		assertNull(submit(a));
		assertEquals(a.getString(R.string.please_select_gender), lastDialog());
		a.findViewById(R.id.rb_female).performClick();
		assertNull(submit(a));
		assertEquals(a.getString(R.string.txt_select_age), error(a, R.id.ti_et_age));
		// Picking 3 years gives the valid_age error, and picking 20 clears it, so the range check
		// runs on every submit.
		pickAge(a, 3); // the student pass is for ages 5-25
		assertNull(submit(a));
		assertEquals(a.getString(R.string.valid_age), error(a, R.id.ti_et_age));
		pickAge(a, 20);
		assertNull(submit(a));
		assertEquals(a.getString(R.string.please_enter_address), error(a, R.id.ti_et_address));
		((TextView) a.findViewById(R.id.et_address)).setText("12 Park Lane");

		UserPassDetailsModel m = submit(a);
		assertNotNull(m);
		// The ids behind the three spinner choices, not their labels, go into the model.
		assertEquals("11", m.getPassId());
		assertEquals("1", m.getPassValidityId());
		assertEquals("2", m.getBusTypeId());
		assertEquals("250", m.getFare());
		assertEquals("female", m.getGender());
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 20, Integer.parseInt(m.getDob().substring(0, 4)));
		assertEquals("Asha Rani", m.getName());
	}

	@Test
	public void anAgeRangeBindsOnlyTheTypeThatAsksForAnAge() {
		UserPassDetailsActivity a = Robolectric.buildActivity(UserPassDetailsActivity.class).setup().get();
		select(a, R.id.sp_pass_type, "Senior Citizen Pass");
		// A senior age of 70 would fail the student range of 5-25. The later submit succeeds
		// because the general pass asks no age.
		pickAge(a, 70);
		// the student pass's range (5-25) is read when its age field is tapped; the picker is then left
		select(a, R.id.sp_pass_type, "Student Pass");
		a.findViewById(R.id.et_age).performClick();
		// Cancelling leaves the picker without setting any date.
		ShadowDialog.getLatestDialog().cancel();
		// the general pass asks for no age, so no range applies
		select(a, R.id.sp_pass_type, "General Pass");
		// For the general pass, the age field is hidden and the submit below succeeds without an
		// age.
		assertEquals(View.GONE, a.findViewById(R.id.ti_et_age).getVisibility());
		select(a, R.id.sp_pass_validity, "Monthly");
		select(a, R.id.sp_bus_type, "Non AC");
		((TextView) a.findViewById(R.id.et_name)).setText("Mohan Lal");
		UserPassDetailsModel m = submit(a);
		assertNotNull(m);
		assertEquals("13", m.getPassId());
		// General, Monthly and Non AC give fare 500; documentStep uses the same pass id 13 and
		// fare.
		assertEquals("500", m.getFare());
	}

	@Test
	public void routePassTakesRouteStopsAndTheirFee() {
		UserPassDetailsActivity a = Robolectric.buildActivity(UserPassDetailsActivity.class).setup().get();
		select(a, R.id.sp_pass_type, "Route Pass");
		// The route section is shown for the route pass.
		assertEquals(View.VISIBLE, a.findViewById(R.id.cl_route).getVisibility());
		a.findViewById(R.id.auto_complete_route).performClick();
		Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RouteSearchActivity.class.getName(), search.getComponent().getClassName());

		RouteSearchActivity rs = Robolectric.buildActivity(RouteSearchActivity.class, search).setup().get();
		((SearchView) rs.findViewById(R.id.search_view)).setQuery("12", false);
		RecyclerView list = rs.findViewById(R.id.rv_route_list);
		// The query "12" must match exactly two routes, and the first laid-out row is 12A.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
		View row = firstRow(list);
		assertEquals("12A", text(row, R.id.text_route_id));
		row.performClick();
		assertTrue(rs.isFinishing());
		// Clicking a row sets RESULT_OK and finishes the search screen. Its result intent is then
		// handed to the details screen, as the framework would.
		assertEquals(Activity.RESULT_OK, shadowOf(rs).getResultCode());
		shadowOf(a).receiveResult(search, Activity.RESULT_OK, shadowOf(rs).getResultIntent());

		// The origin and destination choices come from the route just chosen, so they can only be
		// selected after the result is delivered.
		select(a, R.id.sp_origin, "Sector 12");
		select(a, R.id.sp_destination, "City Bus Stand");
		select(a, R.id.sp_pass_validity, "Monthly");
		select(a, R.id.sp_bus_type, "Non AC");
		assertEquals("Rs. 450", ((TextView) a.findViewById(R.id.txt_amount)).getText().toString());
		((TextView) a.findViewById(R.id.et_name)).setText("Ravi Kumar");

		UserPassDetailsModel m = submit(a);
		assertNotNull(m);
		assertEquals("12", m.getPassId());
		// The chosen route and stops are sent as ids (112, S101, S104), not as the names picked.
		assertEquals("112", m.getRouteNoId());
		assertEquals("S101", m.getFromStopId());
		assertEquals("S104", m.getToStopId());
		assertEquals("450", m.getFare());
	}

	/** The colour of the picture picked for the n-th slot, which is (300 + n) x 600: as tall as the screen scales pictures to. */
	static int pictureColour(int n) {
		// The red channel is 40n, so n from 1 to 5 gives 40 to 200. This stays within 0-255, and
		// each slot's colour is different.
		return Color.rgb(40 * n, 90, 160);
	}

	/** Picks an image for the slot behind this view: the cropper's result (an image file) delivered to the screen. */
	private static void pickImage(UserDocDetailsActivity a, int slotId, int n) throws Exception {
		// Clicking a slot starts the cropper for a result. The reply is made by hand: a (300+n) x
		// 600 bitmap filled with pictureColour(n), saved as a JPEG at quality 90 in the cache
		// directory.
		a.findViewById(slotId).performClick();
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		Bitmap b = Bitmap.createBitmap(300 + n, 600, Bitmap.Config.ARGB_8888);
		b.eraseColor(pictureColour(n));
		File f = new File(a.getCacheDir(), "doc" + n + ".jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Uri uri = Uri.fromFile(f);
		// The cropper's result carries the file URI. Delivering it with RESULT_OK and idling lets
		// the screen handle it before the next slot.
		Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
				new CropImage.ActivityResult(uri, uri, null, new float[0], null, 0, null, 1));
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, result);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first row of a list, laid out. */
	private static View firstRow(RecyclerView list) {
		// A RecyclerView creates its child views only during layout, so the list is measured and
		// laid out at 1000 x 2000 before child 0 is read.
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1000, 2000);
		return list.getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Keeps the alert shown before the click and waits for a different one with a non-empty
	 * message. Two seconds of looper time then let the delayed work after the reply run.
	 */
	static void pay(UserDocDetailsActivity a) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		a.findViewById(R.id.bt_pay).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !lastDialog().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The documents step of a 30-day general pass for this user, as pass details open it, with its terms loaded. */
	static UserDocDetailsActivity documentStep(String userId) {
		// The camera is granted, so the photograph slot opens the cropper without a permission
		// request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		UserPassDetailsModel details = new UserPassDetailsModel("dev-900", userId, "13", "General Pass", "4", "30", "1", "Non AC",
				"500", "15-12-2026 00:00", "13-01-2027 23:59", "", "", "", "", "", "", "Mohan Lal", "", "90", "6");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), UserDocDetailsActivity.class).putExtra("User Pass Details", details);
		UserDocDetailsActivity a = Robolectric.buildActivity(UserDocDetailsActivity.class, start).setup().get();
		TextView terms = a.findViewById(R.id.tv_tc);
		// The screen loads its terms asynchronously, and pay's terms check is meant to run against
		// loaded terms.
		waitUntil(() -> terms.getText().toString().startsWith("The general pass"));
		return a;
	}

	/** The photograph and the two proofs' pictures, in the order of SLOTS and of the stand-in's PICTURES. */
	static final int[] SLOTS = {R.id.cl_photograph, R.id.cv_front_image, R.id.cv_back_image, R.id.cv_front_image_2, R.id.cv_back_image_2};
	static final String[] PICTURES = {"userPhoto", "Kyc1FrontImg", "Kyc1BackImg", "Kyc2FrontImg", "Kyc2BackImg"};

	/** Aadhaar Card and Electricity Bill as the proofs, their numbers (the first typed too long) and the five pictures. */
	static void proofsAndPictures(UserDocDetailsActivity a) throws Exception {
		select(a, R.id.sp_Doc_type_2, "Electricity Bill");
		select(a, R.id.sp_Doc_type, "Aadhaar Card");
		((TextView) a.findViewById(R.id.et_doc_number)).setText("2345678901239999");
		((TextView) a.findViewById(R.id.et_doc_number_2)).setText("EB99887766");
		// Slots are counted from 1, matching pictureColour(n) and the widths 300+n that the stored
		// pictures are checked against.
		for (int n = 1; n <= SLOTS.length; n++)
			pickImage(a, SLOTS[n - 1], n);
	}

	@Test
	public void documentsAndPaymentRecordTheRequest() throws Exception {
		UserDocDetailsActivity a = documentStep("U900");
		assertEquals("Pay Rs. 500", ((TextView) a.findViewById(R.id.bt_pay)).getText().toString());
		pay(a);
		// With no photograph picked, payment is refused with the photograph message before any
		// other check.
		assertEquals(a.getString(R.string.please_upload_photograph), lastDialog());

		// one document type can't be both proofs
		select(a, R.id.sp_Doc_type, "Voter ID Card");
		select(a, R.id.sp_Doc_type_2, "Voter ID Card");
		// Choosing the first proof's type for the second proof too is refused, and the second
		// spinner is put back at position 0.
		assertEquals(a.getString(R.string.txt_please_select_different_doc_type), lastDialog());
		assertEquals(0, ((Spinner) a.findViewById(R.id.sp_Doc_type_2)).getSelectedItemPosition());
		proofsAndPictures(a);
		// an Aadhaar number is 12 digits
		assertEquals("234567890123", ((TextView) a.findViewById(R.id.et_doc_number)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.tv_doc_back_2).getVisibility());
		pay(a);
		// With proofs and pictures in place, the terms check box is the last thing that blocks
		// payment.
		assertEquals(a.getString(R.string.txt_agree_terms_condition), lastDialog());
		a.findViewById(R.id.chk_tc).performClick();

		// unpaid (the stand-in's answer unless the test says paid): failure, and the request is listed as not paid
		pay(a);
		assertEquals(a.getString(R.string.txt_paytm_fail), lastDialog());
		// A failed payment leaves the documents screen open, so the same screen can pay again
		// below.
		assertTrue(!a.isFinishing());
		Activity requests = Robolectric.buildActivity(PassRequestListActivity.class).setup().get();
		RecyclerView list = requests.findViewById(R.id.rv_sent_list);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
		View row = firstRow(list);
		// The order id starts with today's date as ddMMyy, followed by 42, the last two digits of
		// the mobile saved in signedIn.
		assertTrue(text(row, R.id.txt_order_id).startsWith(new SimpleDateFormat("ddMMyy", Locale.US).format(new Date()) + "42"));
		assertEquals("Under Process", text(row, R.id.txt_pass_status));
		assertEquals("Rs. 500", text(row, R.id.txt_amount));
		assertEquals("Pending", text(row, R.id.txt_payment_status));

		TransactionManager.setPaid(true);
		pay(a);
		// The second pay, after setPaid(true), gets the success message. Acknowledging it finishes
		// the screen.
		assertEquals(a.getString(R.string.txt_paytm_success), lastDialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		// the pictures reached the stand-in as they were picked
		for (int n = 1; n <= PICTURES.length; n++)
			TestSupport.assertStoredPicture("passes", "userId", "U900", PICTURES[n - 1], 300 + n, 600, pictureColour(n));
	}
}
