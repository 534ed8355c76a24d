/*
 * Checks the information menu and the helpline screen, which are fragments swapped inside one host
 * activity's mainContainer. open starts the host from a real home-screen click. shown settles
 * pending fragment work before reading the current fragment, and back presses the fragment's own
 * back button. page downloads whatever URL the WebView last loaded, so both address and content
 * can be asserted. Connectivity is switched off through the ConnectivityManager shadow to reach
 * the offline path.
 */
package com.raltebex.gurugaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.nextbus.FareChartFragment;
import com.raltebex.gurugaman.activities.nextbus.HelpLineFragment;
import com.raltebex.gurugaman.activities.nextbus.InformationFragment;
import com.raltebex.gurugaman.activities.nextbus.PassCounterFragment;
import com.raltebex.gurugaman.util.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The Information menu (pass counters, fare chart, helplines) and the helpline screen, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	/** Clicks a home entry and starts the screen it asks for. */
	static AppCompatActivity open(int entry) throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(entry).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// The intent the home click queued is replayed into the new activity, so its fragment
		// extra decides what the host shows first. asSubclass throws ClassCastException if the
		// started screen is not an AppCompatActivity, which the support fragment manager needs.
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class), next).setup().get();
	}

	static Fragment shown(AppCompatActivity a) {
		// Fragment transactions and back-stack pops are posted to the main looper. Idling first
		// makes the lookup see the fragment after the last click, not before it.
		ShadowLooper.idleMainLooper();
		return a.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
	}

	static void back(AppCompatActivity a) {
		// Clicks the back button inside whichever fragment is showing, so that fragment's own
		// handler decides whether to pop back or finish.
		shown(a).getView().findViewById(R.id.btn_back).performClick();
	}

	/** The page the screen's WebView loaded, fetched from the stand-in server. */
	static String page(AppCompatActivity a) throws Exception {
		// Reads the URL recorded by the WebView shadow, then downloads it. The result puts the URL
		// on the first line, so callers check address and body in one string.
		String url = shadowOf((WebView) shown(a).getView().findViewById(R.id.webview)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			return url + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void menuOpensEachScreenAndBackReturnsToIt() throws Exception {
		AppCompatActivity a = open(R.id.infoLayout);
		assertTrue(shown(a) instanceof InformationFragment);

		a.findViewById(R.id.btn_passcounter).performClick();
		assertTrue(shown(a) instanceof PassCounterFragment);
		String pass = page(a);
		// startsWith including the trailing newline pins the whole URL, because page always puts a
		// newline directly after it.
		assertTrue(pass, pass.startsWith("https://mobile.transit.example/MobileApp/TransitAPI/Images/Api/html/pass.html\n"));
		assertTrue(pass, pass.contains("Central Bus Depot"));
		back(a);
		assertTrue(shown(a) instanceof InformationFragment);

		a.findViewById(R.id.btn_fare_chart).performClick();
		assertTrue(shown(a) instanceof FareChartFragment);
		String fares = page(a);
		assertTrue(fares, fares.startsWith("https://mobile.transit.example/MobileApp/TransitAPI/Images/Api/html/fare.html\n"));
		assertTrue(fares, fares.contains("<td>Up to 4 km</td><td>10</td><td>15</td>"));
		back(a);
		assertTrue(shown(a) instanceof InformationFragment);

		a.findViewById(R.id.call_help_no).performClick();
		assertTrue(shown(a) instanceof HelpLineFragment);
		back(a);
		assertTrue(shown(a) instanceof InformationFragment);

		// Back from the menu itself has nothing to pop, so it finishes the activity. shown idles
		// the looper so the finish takes effect before isFinishing is read.
		back(a);
		shown(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void offlineThePassCountersAndFareChartStayClosed() throws Exception {
		AppCompatActivity a = open(R.id.infoLayout);
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app's connectivity check fail.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int id : new int[] {R.id.btn_passcounter, R.id.btn_fare_chart}) {
			a.findViewById(id).performClick();
			// Offline, the click leaves the menu in place and raises the connection error dialog
			// instead.
			assertTrue(shown(a) instanceof InformationFragment);
			assertEquals(a.getString(R.string.text_connection_error_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			// Dismissing each dialog keeps the next loop pass from reading the previous dialog as
			// the latest one.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		// The helpline screen needs no network, so it still opens while offline.
		a.findViewById(R.id.call_help_no).performClick();
		assertTrue(shown(a) instanceof HelpLineFragment);
	}

	@Test
	public void helplineButtonsDialTheirNumbers() throws Exception {
		AppCompatActivity a = open(R.id.nav_call);
		// buttons and numbers are parallel arrays: each button must dial the constant at the same
		// index.
		int[] buttons = {R.id.btn_transport_helpline, R.id.btn_traffic, R.id.btn_delhi_police_helpline, R.id.btn_fire,
				R.id.btn_ambulabce, R.id.btn_women_distress, R.id.btn_child, R.id.btn_metro};
		String[] numbers = {AppConstant.TRANSPORT, AppConstant.TRAFFIC, AppConstant.DELHI_POLICE, AppConstant.FIRE,
				AppConstant.AMBULANCE, AppConstant.WOMEN, AppConstant.CHILD, AppConstant.METRO};
		for (int i = 0; i < buttons.length; i++) {
			a.findViewById(buttons[i]).performClick();
			Intent dial = shadowOf((Activity) a).getNextStartedActivity();
			// ACTION_DIAL only fills in the dialer, so no call permission is involved, and the
			// helpline screen stays open, as the isFinishing check after the loop confirms.
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals(Uri.parse("tel:" + numbers[i]), dial.getData());
		}
		assertFalse(a.isFinishing());
		back(a);
		shown(a);
		assertTrue(a.isFinishing());
	}
}
