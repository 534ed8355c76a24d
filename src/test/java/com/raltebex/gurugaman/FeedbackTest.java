/*
 * Exercises the feedback and lost & found forms reached from the home screen. Before each test, a
 * registration flag, a mobile number and an email are written to preferences. Each form loads its
 * category list from the server behind a loading dialog, which the helpers wait out before picking
 * from the category chooser. Submitting waits for the acknowledgement through RegistrationTest's
 * message helpers, presses OK and expects the form to finish. Other tests cover typed text
 * surviving re-creation, the Hindi interface with the metro option, and the date and time pickers.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.RegistrationTest.message;
import static com.raltebex.gurugaman.RegistrationTest.okOnMessage;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Feedback / complaint and lost & found, opened from the home screen by a registered user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/**
	 * Rebuilt before every test; the Hindi test replaces it with a home screen built after the
	 * language change.
	 */
	HomeActivity home;

	@Before
	public void registered() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppUtil.saveStringValueInPrefrence(home, "PREF_APP_REG", "1");
		AppUtil.saveStringValueInPrefrence(home, "PERF_USER_MOB", "9876500001");
		AppUtil.saveStringValueInPrefrence(home, "PERF_USER_EMAIL_ID", "asha@mail.example");
	}

	/** Opens the home entry's screen and waits for the server's category list. */
	Activity open(int entry) throws Exception {
		home.findViewById(entry).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// The screen class is taken from the started intent's component, so one helper serves both
		// the feedback and the lost & found entries.
		Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // "Loading..." until the options arrive
		return a;
	}

	void pickCategory(Activity a, int item) {
		a.findViewById(R.id.complaintType).performClick();
		// clickOnItem picks the nth entry in the chooser, whose text is then written into the
		// category field.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	void submitAndClose(Activity a, String acknowledged) {
		a.findViewById(R.id.btn_submit).performClick();
		// message() stays null until the server's reply is shown.
		waitUntil(() -> message() != null);
		// The actual message is passed as the assertion text, so a wrong reply shows up in the
		// failure.
		assertTrue(message(), message().startsWith(acknowledged));
		okOnMessage();
		assertTrue(a.isFinishing());
	}

	@Test
	public void feedbackIsSentAndAcknowledged() throws Exception {
		Activity a = open(R.id.nav_feedback);
		// The email field is prefilled from the preference written before the test.
		assertEquals("asha@mail.example", text(a, R.id.email));
		pickCategory(a, 0);
		assertEquals("Rash driving", text(a, R.id.complaintType));
		type(a, R.id.routeNo, "111");
		type(a, R.id.busNo, "HR55A1234");
		type(a, R.id.comment, "Driver jumped the signal");
		submitAndClose(a, "Your complaint has been registered");
	}

	@Test
	public void typedFeedbackOutlivesTheScreenBeingMadeAgain() throws Exception { // as on a rotation
		home.findViewById(R.id.nav_feedback).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		org.robolectric.android.controller.ActivityController<? extends Activity> screen =
				Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		type(screen.get(), R.id.comment, "Driver jumped the signal");
		// recreate destroys the activity and builds a new one from its saved state, so the comment
		// must come back from that state.
		screen.recreate();
		assertEquals("Driver jumped the signal", text(screen.get(), R.id.comment));
	}

	@Test
	public void metroInHindiTakesTheMetroCategoriesAndNoBusNumber() throws Exception {
		home.findViewById(R.id.languageChnage).performClick(); // हिन्दी: the home screen is made again in Hindi
		// The old home is not reused; a freshly built one starts in Hindi.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Activity a = open(R.id.nav_feedback);
		// A translated string resource confirms the form now runs in Hindi.
		assertEquals("प्रतिक्रिया", a.getString(R.string.feedback));
		a.findViewById(R.id.radio_dtc_red).performClick();
		// Choosing metro hides the bus number field; INVISIBLE keeps its space in the layout.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.busNo).getVisibility());
		pickCategory(a, 0);
		// The category list reloads for metro, so the first item differs from the bus list's first
		// item.
		assertEquals("Train delayed", text(a, R.id.complaintType));
	}

	@Test
	public void lostItemIsReported() throws Exception {
		Activity a = open(R.id.nav_lost_found);
		assertEquals("9876500001", text(a, R.id.mobile));
		pickCategory(a, 1);
		assertEquals("Mobile phone", text(a, R.id.complaintType));

		a.findViewById(R.id.editTextDate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar today = Calendar.getInstance();
		// Sets today's date so the expected text can be built from the same Calendar.
		date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the picker's listener write the date into the field before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Locale.ENGLISH fixes the month abbreviation, so the field is expected in English even on
		// other default locales.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(today.getTime()), text(a, R.id.editTextDate));
		a.findViewById(R.id.editTextTime).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 9:05 shows in 12-hour form with leading zeros and an AM marker.
		assertEquals("09:05 AM", text(a, R.id.editTextTime));

		type(a, R.id.routeNo, "111");
		type(a, R.id.busNo, "HR55A1234");
		type(a, R.id.value_item, "15000");
		type(a, R.id.comment, "Black phone left on the back seat");
		submitAndClose(a, "Your report has been registered");
	}
}
