/*
 * Exercises the app-open record, sign-up, OTP checks and resend under Robolectric. Tests fill the
 * form through signUp and wait until the fragment in mainContainer changes. They then take the
 * sent code from lastOtp and enter it through verify. Results are read from alert dialogs through
 * message and dismissed through okOnMessage. The server's count of sent messages is fetched over
 * HTTP, and the count of app opens is read from a JSON state file.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.lastOtp;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltebex.gurugaman.activities.OTPVerifyFragment;
import com.raltebex.gurugaman.activities.RegistrationFragment;
import com.raltebex.gurugaman.activities.RegistrationFragmentBaseActivity;
import com.raltebex.gurugaman.activities.SplashActivity;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.nextbus.BusFeedBackFragment;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.pms.utils.PreferenceHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** App-open record, sign up, OTP verify and resend, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * The record count is taken before the splash screen starts and only has to grow, so records
	 * left by earlier runs can't make the test pass.
	 */
	@Test
	public void appOpenIsRecorded() throws Exception {
		int before = appOpens();
		Robolectric.buildActivity(SplashActivity.class).setup();
		waitUntil(() -> appOpens() > before);
	}

	/**
	 * Choosing feedback from home leads through registration first. A correct OTP should mark the
	 * app registered, store a numeric user id and show the feedback fragment.
	 */
	@Test
	public void signUpVerifyAndGoOnToFeedback() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.nav_feedback).performClick();
		FragmentActivity reg = (FragmentActivity) Robolectric.buildActivity(RegistrationFragmentBaseActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		signUp(reg, "Ravi Kumar", "9876511111", "ravi@mail.example");
		waitUntil(() -> shown(reg) instanceof OTPVerifyFragment);
		assertEquals("OTP sent to 9876511111", ((TextView) reg.findViewById(R.id.text_sent)).getText().toString());

		verify(reg, lastOtp("9876511111"));
		assertTrue(message().startsWith("Your mobile number is verified"));
		okOnMessage();
		assertTrue(shown(reg) instanceof BusFeedBackFragment);
		assertEquals("1", AppUtil.getStringValueFromPrefrence(reg, "PREF_APP_REG"));
		String id = AppUtil.getStringValueFromPrefrence(reg, AppConstant.Perf_user_id);
		assertTrue(id.matches("\\d+"));
		// The same id must also be stored under User Id in PreferenceHelper, so both preference
		// readers see one user.
		assertEquals(id, PreferenceHelper.INSTANCE.getPreference("User Id", "", reg));
	}

	/**
	 * A wrong code keeps the verify fragment on screen and the app unregistered. Resend adds
	 * exactly one message for the number, and back finishes the activity with PREF_OTP_VERIFY
	 * still empty.
	 */
	@Test
	public void wrongOtpIsRefusedResendSendsAnotherAndBackStartsOver() throws Exception {
		FragmentActivity reg = Robolectric.buildActivity(RegistrationFragmentBaseActivity.class).setup().get();
		signUp(reg, "Meena Rao", "9876522222", "meena@mail.example");
		waitUntil(() -> shown(reg) instanceof OTPVerifyFragment);
		String otp = lastOtp("9876522222");

		// This always picks a code that differs from the real one: 1000, or 1001 when the real
		// code happens to be 1000.
		verify(reg, otp.equals("1000") ? "1001" : "1000");
		assertTrue(message().startsWith("Invalid OTP"));
		okOnMessage();
		assertTrue(shown(reg) instanceof OTPVerifyFragment);
		assertEquals("", AppUtil.getStringValueFromPrefrence(reg, "PREF_APP_REG"));

		// The count is taken just before resending, so the later check measures this resend only.
		int sent = outbox("9876522222");
		reg.findViewById(R.id.btn_resend).performClick();
		waitUntil(() -> message() != null);
		assertEquals("OTP sent again to 9876522222", message());
		assertEquals(sent + 1, outbox("9876522222"));
		okOnMessage();

		reg.findViewById(R.id.btn_back).performClick();
		assertTrue(reg.isFinishing());
		assertEquals("", AppUtil.getStringValueFromPrefrence(reg, "PREF_OTP_VERIFY"));
	}

	/**
	 * Each invalid form is refused with a toast before anything is sent, so the form fragment
	 * stays on screen and the outbox for the number stays empty.
	 */
	@Test
	public void emptyNameAndBadEmailAreRefusedBeforeSending() throws Exception {
		FragmentActivity reg = Robolectric.buildActivity(RegistrationFragmentBaseActivity.class).setup().get();
		signUp(reg, "", "9876533333", "sita@mail.example");
		assertEquals(reg.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
		signUp(reg, "Sita Devi", "9876533333", "sita@mail");
		assertEquals(reg.getString(R.string.enter_valid_email_id), ShadowToast.getTextOfLatestToast());
		// The looper is idled so that any pending fragment change would have run before checking
		// that none happened.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shown(reg) instanceof RegistrationFragment);
		assertEquals(0, outbox("9876533333"));
	}

	/** Fills the form (male, age 18 - 25, terms accepted) and taps sign up. */
	static void signUp(Activity reg, String name, String mobile, String email) {
		((EditText) reg.findViewById(R.id.edt_username)).setText(name);
		((EditText) reg.findViewById(R.id.edt_phone_no)).setText(mobile);
		((EditText) reg.findViewById(R.id.edt_useremail)).setText(email);
		reg.findViewById(R.id.radioMale).performClick();
		// This opens the age list dialog, which must be the latest alert dialog for the next line
		// to choose index 1 in it.
		reg.findViewById(R.id.selectAgeType).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((CheckBox) reg.findViewById(R.id.chk_tc)).setChecked(true);
		// The tap is made whatever the fields hold, leaving validation to the screen, which the
		// refusal test relies on.
		reg.findViewById(R.id.btn_signup).performClick();
	}

	/**
	 * This waits only until some message dialog shows, whether it confirms or refuses; callers
	 * read the text afterwards.
	 */
	static void verify(Activity reg, String otp) {
		((EditText) reg.findViewById(R.id.edit_otp)).setText(otp);
		reg.findViewById(R.id.btn_verify).performClick();
		waitUntil(() -> message() != null);
	}

	static Fragment shown(FragmentActivity a) {
		// The looper is idled first so that pending fragment transactions commit and the returned
		// fragment is the current one.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return a.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
	}

	/** The message of the alert on screen, or null. */
	static String message() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A missing, hidden or progress dialog counts as no message, so waits of the form
		// message() != null keep going through loading spinners.
		if (d == null || !d.isShowing() || d instanceof ProgressDialog)
			return null;
		TextView m = d.findViewById(android.R.id.message);
		return m == null ? null : m.getText().toString();
	}

	static void okOnMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Both AppCompat and platform alert dialogs are handled; any other latest dialog fails the
		// cast.
		if (d instanceof androidx.appcompat.app.AlertDialog)
			((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		else
			((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper is idled so that whatever the button triggers, such as a fragment change, has
		// run before the caller checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * The result is the length of the JSON array returned for the number, which is placed into the
	 * query without encoding.
	 */
	static int outbox(String mobile) throws Exception {
		try (InputStream in = new URL("https://localhost/stub/outbox?mobile=" + mobile).openStream()) {
			return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).length();
		}
	}

	/** App-open records the stand-in server keeps (its state file). */
	static int appOpens() {
		// A missing file counts as zero, and so does any read or parse failure; appOpenIsRecorded
		// only needs the count to grow.
		try {
			Path f = Path.of("target/stubs/state/appOpens.json");
			return Files.exists(f) ? new JSONArray(Files.readString(f)).length() : 0;
		} catch (Exception e) {
			return 0;
		}
	}
}
