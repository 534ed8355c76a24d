/*
 * Drives the home screen under Robolectric and checks, for each entry, the intent its click
 * starts. Each test builds a fresh HomeActivity. The click helper pairs one click with the next
 * queued started intent. Preferences written through AppUtil between clicks change which screen
 * the same entry opens. Fragment screens are reached through NextBus_FragmentMainActivity, and the
 * fragment's class name travels in EXTRA_FRAGMENT.
 */
package com.raltebex.gurugaman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.raltebex.gurugaman.activities.RegistrationFragmentBaseActivity;
import com.raltebex.gurugaman.activities.Card.CardHomeActivity;
import com.raltebex.gurugaman.activities.conductor.ConductorHomeActivity;
import com.raltebex.gurugaman.activities.conductor.ConductorLoginActivity;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.metro.MetroHomeFragment;
import com.raltebex.gurugaman.activities.home.TouristPlaceDetailsActivity;
import com.raltebex.gurugaman.activities.nextbus.BusFeedbackFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.BusLostFoundFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.BusStopFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.HelpLineFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.InformationFragment;
import com.raltebex.gurugaman.activities.nextbus.NextBus_FragmentMainActivity;
import com.raltebex.gurugaman.activities.nextbus.RouteFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedBusStopsFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedRouteFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedTripsFragment;
import com.raltebex.gurugaman.activities.ticket.TicketHomeActivity;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.pms.ui.homeScreen.PassHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each entry of the home screen starts the screen it names; the parts that need an account go through registration first. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

	/**
	 * Returns the intent the click queued. getNextStartedActivity removes it from the queue, so
	 * successive calls each see their own click's intent. A click that starts nothing yields null,
	 * and the caller's getComponent then throws.
	 */
	private Intent click(HomeActivity home, int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void entriesOpenTheirScreens() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(BusStopFragmentBaseActivity.class.getName(), click(home, R.id.btn_bus_stop).getComponent().getClassName());
		assertEquals(RouteFragmentBaseActivity.class.getName(), click(home, R.id.btn_bus_route).getComponent().getClassName());
		assertEquals(SavedBusStopsFragmentBaseActivity.class.getName(), click(home, R.id.nav_saved_bus_stop).getComponent().getClassName());
		assertEquals(SavedRouteFragmentBaseActivity.class.getName(), click(home, R.id.nav_saved_route).getComponent().getClassName());
		// Saved trips open no activity of their own: the intent names the fragment host, and the
		// fragment class name travels in EXTRA_FRAGMENT.
		Intent trips = click(home, R.id.nav_saved_trip);
		assertEquals(NextBus_FragmentMainActivity.class.getName(), trips.getComponent().getClassName());
		assertEquals(SavedTripsFragment.class.getName(), trips.getStringExtra(NextBus_FragmentMainActivity.EXTRA_FRAGMENT));
		// Only the fragment extra is checked for the information entry; its target activity is not
		// asserted here.
		assertEquals(InformationFragment.class.getName(), click(home, R.id.infoLayout).getStringExtra(NextBus_FragmentMainActivity.EXTRA_FRAGMENT));
		assertEquals(HelpLineFragmentBaseActivity.class.getName(), click(home, R.id.nav_call).getComponent().getClassName());
		assertEquals(ConductorLoginActivity.class.getName(), click(home, R.id.nav_conductor_login).getComponent().getClassName());
		// The same entry is clicked on the same HomeActivity after the flag is saved, so the
		// conductor screen is chosen at click time from the stored preference: login before,
		// conductor home after.
		AppUtil.saveStringValueInPrefrence(home, "PREF_CONDUCTOR_LOGIN", "1");
		assertEquals(ConductorHomeActivity.class.getName(), click(home, R.id.nav_conductor_login).getComponent().getClassName());

		// The tourist places are child views of a LinearLayout. Clicking the first child starts
		// the details screen, with its latitude passed as a string extra.
		LinearLayout places = home.findViewById(R.id.containerListView);
		places.getChildAt(0).performClick();
		Intent place = shadowOf(home).getNextStartedActivity();
		assertEquals(TouristPlaceDetailsActivity.class.getName(), place.getComponent().getClassName());
		assertEquals("28.4679", place.getStringExtra("lat"));
	}

	@Test
	public void accountEntriesGoThroughRegistrationUntilRegistered() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// ids, decisions and screens are parallel arrays: index 0 pairs the ticket entry with
		// decision "3" and with TicketHomeActivity.
		int[] ids = {R.id.btnBusTicket, R.id.nav_card_recharge, R.id.btnBusPass, R.id.nav_feedback, R.id.nav_lost_found};
		String[] decisions = {"3", "2", "4", "1", "5"};
		Class<?>[] screens = {TicketHomeActivity.class, CardHomeActivity.class, PassHomeActivity.class,
				BusFeedbackFragmentBaseActivity.class, BusLostFoundFragmentBaseActivity.class};
		for (int i = 0; i < ids.length; i++) {
			// While PREF_APP_REG is unset, every entry detours through registration. Each click
			// overwrites PREF_ACTIVITY_DECISION with its own value, so reading it right after the
			// click shows which entry asked; for example, card recharge leaves "2".
			assertEquals(RegistrationFragmentBaseActivity.class.getName(), click(home, ids[i]).getComponent().getClassName());
			assertEquals(decisions[i], AppUtil.getStringValueFromPrefrence(home, AppConstant.PREF_ACTIVITY_DECISION));
		}
		// Once registered, the same entries on the same activity skip registration and open their
		// own screens.
		AppUtil.saveStringValueInPrefrence(home, "PREF_APP_REG", "1");
		for (int i = 0; i < ids.length; i++)
			assertEquals(screens[i].getName(), click(home, ids[i]).getComponent().getClassName());
	}

	@Test
	public void choosingBothStationsOpensTheMetroPlan() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AutoCompleteTextView from = home.findViewById(R.id.auto_complete_from_station);
		AutoCompleteTextView to = home.findViewById(R.id.auto_complete_to_station);
		from.setText("IFFCO Chowk");
		// The item-click listeners are invoked directly with position 0 and null views instead of
		// choosing from a dropdown row; only the typed text differs between the two pickers.
		from.getOnItemClickListener().onItemClick(null, null, 0, 0);
		to.setText("Cyber City");
		to.getOnItemClickListener().onItemClick(null, null, 0, 0);
		// Picking both stations leaves their ids in the origin and destination preferences.
		assertEquals("2", AppUtil.getStringValueFromPrefrence(home, "PREF_ORIGIN_STATION_ID"));
		assertEquals("8", AppUtil.getStringValueFromPrefrence(home, "PREF_DEST_STATION_ID"));
		// Only one intent is read, after both picks, and it must name the metro plan fragment.
		Intent metro = shadowOf(home).getNextStartedActivity();
		assertEquals(MetroHomeFragment.class.getName(), metro.getStringExtra(NextBus_FragmentMainActivity.EXTRA_FRAGMENT));
	}
}
