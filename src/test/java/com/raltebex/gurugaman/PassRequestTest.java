/*
 * Drives the pass-request list and the document-update screen under Robolectric, with a fixed user
 * and device saved before every test. Each test builds PassRequestListActivity, polls with
 * waitUntil until the server's rows reach the recycler, and then reads row views through helpers
 * shared from MyPassesTest and PassHomeTest. Pictures are supplied by answering the crop activity
 * the screen starts with a PNG written to the cache directory, so no camera or cropper runs. The
 * update test then checks the stored request state and every stored picture by its size and
 * colour.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.MyPassesTest.dialogMessage;
import static com.raltebex.gurugaman.MyPassesTest.items;
import static com.raltebex.gurugaman.MyPassesTest.ok;
import static com.raltebex.gurugaman.MyPassesTest.row;
import static com.raltebex.gurugaman.MyPassesTest.text;
import static com.raltebex.gurugaman.PassHomeTest.context;
import static com.raltebex.gurugaman.PassHomeTest.idle;
import static com.raltebex.gurugaman.PassHomeTest.state;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.canhub.cropper.CropImage;
import com.paytm.pgsdk.TransactionManager;
import com.raltebex.pms.R;
import com.raltebex.pms.ui.getDetailsScreen.userDocDetails.UserDocDetailsActivity;
import com.raltebex.pms.ui.homeScreen.PassHomeActivity;
import com.raltebex.pms.ui.passRequestListScreen.PassRequestListActivity;
import com.raltebex.pms.ui.updateDetails.UpdatePassDetailsActivity;
import com.raltebex.pms.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The pass requests with their status and payment, and documents sent again for a request sent back. */
@RunWith(RobolectricTestRunner.class)
public class PassRequestTest {

	/**
	 * Runs before each test and saves both values under the keys the screens read, so the list
	 * loads this user's requests; the third test replaces the user id afterwards.
	 */
	@Before
	public void signedIn() {
		PreferenceHelper.INSTANCE.savePreference("User Id", "1001", context());
		PreferenceHelper.INSTANCE.savePreference("Device Id", "7c2e91d04b3a5f86", context());
	}

	/**
	 * Works only on views that are TextViews, since the cast throws ClassCastException otherwise;
	 * the status colour is compared through the current text colour.
	 */
	static int colour(View v) {
		return ((TextView) v).getCurrentTextColor();
	}

	/**
	 * Expects four rows in a fixed order: index 0 approved and paid, index 2 rejected with
	 * editable documents, and index 3 waiting on payment. Tapping reload on the pending row should
	 * turn its payment status to TXN_SUCCESS and hide the reload icon.
	 */
	@Test
	public void requestsShowStatusAndAPendingPaymentIsAskedAgain() {
		Activity list = Robolectric.buildActivity(PassRequestListActivity.class).setup().get();
		// The list fills asynchronously, so reading rows before four are counted would find an
		// empty adapter.
		waitUntil(() -> items(list, R.id.rv_sent_list) == 4);
		View approved = row(list, R.id.rv_sent_list, 0);
		assertEquals("011226011015000123", text(approved, R.id.txt_order_id));
		assertEquals(ContextCompat.getColor(context(), R.color.green_status), colour(approved.findViewById(R.id.txt_pass_status)));
		assertEquals("TXN_SUCCESS", text(approved, R.id.txt_payment_status));
		// A payment that has already settled shows no reload button.
		assertEquals(View.GONE, approved.findViewById(R.id.iv_reload).getVisibility());

		View rejected = row(list, R.id.rv_sent_list, 2);
		assertEquals(ContextCompat.getColor(context(), R.color.red_status), colour(rejected.findViewById(R.id.txt_pass_status)));
		// The reason is read only after the info button is tapped, so this assertion depends on
		// the click.
		rejected.findViewById(R.id.iv_info_button).performClick();
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.txt_info_reason).getVisibility());
		assertTrue(text(rejected, R.id.txt_info_reason).startsWith("The proof of age is not readable"));
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.ll_doc_edit).getVisibility());

		View pending = row(list, R.id.rv_sent_list, 3);
		assertEquals(ContextCompat.getColor(context(), R.color.pending_status_color), colour(pending.findViewById(R.id.txt_pass_status)));
		assertEquals("Pending", text(pending, R.id.txt_payment_status));
		pending.findViewById(R.id.iv_reload).performClick();
		// Row 3 is looked up again inside the lambda on every poll, because the recycler may bind
		// fresh views after the update and an old reference could show stale text.
		waitUntil(() -> text(row(list, R.id.rv_sent_list, 3), R.id.txt_payment_status).equals("TXN_SUCCESS"));
		assertEquals(View.GONE, row(list, R.id.rv_sent_list, 3).findViewById(R.id.iv_reload).getVisibility());
	}

	/** What the cropper hands back: a picture of the document, as a file. */
	static Intent cropped(String name, int colour) throws Exception {
		// Each name gets its own file in the cache directory, so the five pictures don't overwrite
		// each other, while a repeated name replaces the earlier file.
		File f = new File(context().getCacheDir(), name + ".png");
		// The picture is 450 by 600 pixels in a single colour, and assertStoredPicture later
		// checks these same values, so a change here needs the same change there.
		Bitmap b = Bitmap.createBitmap(450, 600, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri uri = Uri.fromFile(f);
		// The same URI fills both URI positions of the result, so whichever one the screen reads
		// leads to this file.
		return new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
				new CropImage.ActivityResult(uri, uri, null, new float[0], null, 0, null, 1));
	}

	/**
	 * The slot tap must start an activity for result; if it doesn't,
	 * getNextStartedActivityForResult returns null and the next line fails. The started intent is
	 * answered with RESULT_OK, and idle() follows so each pick completes before the next slot is
	 * tapped.
	 */
	static void pick(Activity a, int slot, String name, int colour) throws Exception {
		a.findViewById(slot).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, cropped(name, colour));
		idle();
	}

	/**
	 * Opens the rejected request at row 2 for editing and checks that the form loads its saved
	 * details and refuses payment without pictures. After five pictures it submits, expects
	 * PassHomeActivity to start, and expects the stored request to read Under Process with
	 * docEditable 0.
	 */
	@Test
	public void documentsSentAgainPutTheRequestBackToProcessing() throws Exception {
		Activity list = Robolectric.buildActivity(PassRequestListActivity.class).setup().get();
		waitUntil(() -> items(list, R.id.rv_sent_list) == 4);
		row(list, R.id.rv_sent_list, 2).findViewById(R.id.bt_edit_doc).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(UpdatePassDetailsActivity.class.getName(), edit.getComponent().getClassName());
		// The request id travels in the userPassId extra, and the update screen is built from this
		// same intent, so it loads that request.
		assertEquals("UP5003", edit.getStringExtra("userPassId"));

		shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
		Activity update = Robolectric.buildActivity(UpdatePassDetailsActivity.class, edit).setup().get();
		waitUntil(() -> text(update.getWindow().getDecorView(), R.id.et_name).equals("Asha Verma")
				&& text(update.getWindow().getDecorView(), R.id.et_doc_number).equals("234567890123"));
		assertEquals("12 Lake Road", text(update.getWindow().getDecorView(), R.id.et_address));

		update.findViewById(R.id.bt_pay).performClick();
		// Tapping pay before any picture is chosen shows the photograph prompt instead of
		// submitting.
		assertEquals(context().getString(R.string.please_upload_photograph), dialogMessage());
		ok();

		// There is one distinct colour per slot, aligned by index with PassApplyTest.SLOTS and
		// PICTURES, so each stored picture can be matched to its slot; all three arrays must keep
		// the same order and length.
		int[] colours = {Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN, Color.MAGENTA};
		for (int i = 0; i < colours.length; i++)
			pick(update, PassApplyTest.SLOTS[i], PassApplyTest.PICTURES[i], colours[i]);
		update.findViewById(R.id.et_age).performClick(); // the date picker closed without a new date: the loaded age stands
		// The dialog opened from the age field is dismissed so that it is not taken as the latest
		// dialog when the submit message is read.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
		update.findViewById(R.id.bt_pay).performClick();
		waitUntil(() -> dialogMessage() != null && dialogMessage().startsWith("Your documents have been updated"));
		ok();
		assertEquals(PassHomeActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
		// The three keys must appear in this order within one JSON object, because [^}]* cannot
		// cross a closing brace into a neighbouring request.
		assertTrue(java.util.regex.Pattern.compile("\"userPassId\":\"UP5003\"[^}]*\"passstatus\":\"Under Process\"[^}]*\"docEditable\":\"0\"")
				.matcher(state("passRequests")).find());
		// All five pictures must be stored against this request with the size and colour each was
		// made with.
		for (int i = 0; i < colours.length; i++)
			TestSupport.assertStoredPicture("passes", "userPassId", "UP5003", PassApplyTest.PICTURES[i], 450, 600, colours[i]);
	}

	/**
	 * Applies twice as a new user: the first pay runs unpaid, and TransactionManager.setPaid(true)
	 * makes the second one paid. Both rows show Pending until they are reloaded, after which row 0
	 * should read TXN_FAILURE and row 1 TXN_SUCCESS.
	 */
	@Test
	public void requestsPaidAndNotPaidThroughTheAppShowTheGatewaysAnswerAfterReload() throws Exception {
		// This replaces the user saved in signedIn, so the list holds only the two requests made
		// here.
		PreferenceHelper.INSTANCE.savePreference("User Id", "U901", context());
		PreferenceHelper.INSTANCE.savePreference("Mobile Number", "9876500043", context());
		UserDocDetailsActivity apply = PassApplyTest.documentStep("U901");
		PassApplyTest.proofsAndPictures(apply);
		apply.findViewById(R.id.chk_tc).performClick();
		PassApplyTest.pay(apply);
		TransactionManager.setPaid(true);
		PassApplyTest.pay(apply);

		Activity list = Robolectric.buildActivity(PassRequestListActivity.class).setup().get();
		waitUntil(() -> items(list, R.id.rv_sent_list) == 2);
		String[] answers = {"TXN_FAILURE", "TXN_SUCCESS"};
		for (int i = 0; i < answers.length; i++) {
			// The index is copied into an effectively final local so that the lambda can capture
			// it.
			int position = i;
			assertEquals("Pending", text(row(list, R.id.rv_sent_list, position), R.id.txt_payment_status));
			row(list, R.id.rv_sent_list, position).findViewById(R.id.iv_reload).performClick();
			waitUntil(() -> text(row(list, R.id.rv_sent_list, position), R.id.txt_payment_status).equals(answers[position]));
		}
	}
}
