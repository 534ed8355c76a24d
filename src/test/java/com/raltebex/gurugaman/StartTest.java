/*
 * Two Robolectric checks of the app's entry: the splash must start HomeActivity once its delay has
 * passed, and tapping the home screen's language control must write "hi" under both preference
 * keys and show Hindi labels on a home screen built afterwards.
 */
package com.raltebex.gurugaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raltebex.gurugaman.activities.SplashActivity;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher's splash opens the home screen, and the home screen's language choice is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensHomeAfterItsDelay() throws Exception {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// peek leaves the intent queued, so the getNextStartedActivity call below still returns
		// it; waitUntil fails if nothing is started within its 15 s limit.
		TestSupport.waitUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertNotNull("HomeActivity started", next);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void languageChoiceIsStoredWhereTheScreensReadIt() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// One click is expected to switch to Hindi; the last assertion builds a new HomeActivity
		// so that what it shows depends only on the stored choice, not on the clicked screen's own
		// state.
		home.findViewById(R.id.languageChnage).performClick();
		assertEquals("hi", AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_LANGUAGE));
		assertEquals("hi", AppUtil.getStringValueFromPrefrence(home, AppConstant.Perf_Select_language));
		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals("बस टिकट", ((android.widget.TextView) again.findViewById(R.id.btnBusTicket)).getText().toString());
	}
}
