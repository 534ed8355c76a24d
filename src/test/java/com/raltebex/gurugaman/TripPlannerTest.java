/*
 * Robolectric tests of trip planning against the server's fixed routes and stops. A trip is set by
 * writing origin and destination text, latitude and longitude to preferences before the planner
 * activity is built; helpers then wait for the trip list, render rows straight from its adapter,
 * open a row's details fragment and fetch maps through SupportMapFragment callbacks. Requests run
 * on background threads, so every read that depends on a reply goes through waitUntil, and
 * favourites saved in DbHelper carry over between steps of one test.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.alertMessage;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.home.TouristFragmentBaseActivity;
import com.raltebex.gurugaman.activities.home.TouristPlaceDetailsActivity;
import com.raltebex.gurugaman.activities.nextbus.NextBus_FragmentMainActivity;
import com.raltebex.gurugaman.activities.nextbus.TripFragmentBaseActivity;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.RangeTimePickerDialog;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Trip planner A to B, trip details, live tracking, saved trips and popular destinations, against the stand-in server's
 * data set (stubs/server/data: routes 101, 102, 103, 201 through the city's stops).
 */
@RunWith(RobolectricTestRunner.class)
public class TripPlannerTest {

	// Railway Station (stop S05), Rajiv Chowk (S07) and Sector 29 Metro (S08)
	static final String[] STATION = {"Railway Station", "28.4563", "77.0196"}, CHOWK = {"Rajiv Chowk", "28.4452", "77.0339"},
			SECTOR_29 = {"Sector 29 Metro", "28.4679", "77.0627"};

	/**
	 * The application context shared by the preference and database helpers in every test method.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private void setTrip(String[] from, String[] to) {
		String[] keys = {"PREF_TRIP_ORIGIN_TEXT", "PREF_TRIP_ORIGIN_LAT", "PREF_TRIP_ORIGIN_LON", "PREF_TRIP_DEST_TEXT", "PREF_TRIP_DEST_LAT", "PREF_TRIP_DEST_LON"};
		// Indexes 0 to 2 take from's name, latitude and longitude and 3 to 5 take to's, chosen by
		// i < 3 and indexed with i % 3, e.g. i = 4 writes to[1] under PREF_TRIP_DEST_LAT.
		for (int i = 0; i < 6; i++)
			AppUtil.saveStringValueInPrefrence(app, keys[i], (i < 3 ? from : to)[i % 3]);
	}

	private static ListView trips(AppCompatActivity a) {
		// The list view may be added only after setup, so the helper first waits for it to exist,
		// then for an adapter holding at least one trip.
		waitUntil(() -> a.findViewById(R.id.tripPlannerListView) != null);
		ListView list = a.findViewById(R.id.tripPlannerListView);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	private static View row(ListView list, int i) {
		// Builds a fresh row from the adapter with no view to recycle, so it reflects the
		// adapter's data without the list ever being laid out.
		return list.getAdapter().getView(i, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String hop(View row, int hopId) {
		View hop = row.findViewById(hopId);
		// A hidden hop reads as an empty string, so the second hop of a one-hop trip compares
		// equal to "".
		return hop.getVisibility() == View.VISIBLE ? text(hop, R.id.hopRouteName) : "";
	}

	private static GoogleMap map(Fragment f) {
		// A one-element array lets the callback lambda store the map; getMapAsync may deliver it
		// later, hence the wait.
		GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
		waitUntil(() -> map[0] != null);
		return map[0];
	}

	private static Fragment fragment(AppCompatActivity a, String tag) {
		// Idles first so pending fragment transactions have committed before the lookup by tag.
		shadowOf(Looper.getMainLooper()).idle();
		return a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Opens the trip row's details and waits for the stops of its hops. */
	private static Fragment details(AppCompatActivity a, ListView list, int pos) {
		// performItemClick calls the list's item listener as a tap would, with the view built by
		// row and id 0.
		list.performItemClick(row(list, pos), pos, 0);
		Fragment details = fragment(a, "TripDetailsFragment");
		ExpandableListAdapter hops = ((android.widget.ExpandableListView) details.getView().findViewById(R.id.lvExp)).getExpandableListAdapter();
		// The first hop's stops fill in after a reply; children in group 0 mean the details have
		// loaded.
		waitUntil(() -> hops.getChildrenCount(0) > 0);
		return details;
	}

	@Test
	public void plansTheTripsBetweenTheSetPlaces() {
		setTrip(STATION, CHOWK);
		TripFragmentBaseActivity a = Robolectric.buildActivity(TripFragmentBaseActivity.class).setup().get();
		assertEquals("Railway Station", text(a.findViewById(android.R.id.content), R.id.tv_from));
		ListView list = trips(a);
		// 102 direct from the stop a short walk away, then 101 + 103 and 101 + 201 with a change
		assertEquals(3, list.getAdapter().getCount());
		View first = row(list, 0), second = row(list, 1);
		// Only the top trip carries the recommended label.
		assertEquals(View.VISIBLE, first.findViewById(R.id.recommendedRouteTxt).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.recommendedRouteTxt).getVisibility());
		assertEquals("102", hop(first, R.id.hop1));
		assertEquals("", hop(first, R.id.hop2));
		// The first trip starts with a walk from the set place to its boarding stop; the second
		// boards at the place itself, so its start walk is GONE.
		assertEquals("Walk 7 min", text(first.findViewById(R.id.hop1), R.id.walkTimeStart));
		assertEquals("10", text(first, R.id.fareTxtV));
		assertEquals("16", text(first, R.id.timeTxtV));
		assertTrue(text(first, R.id.arrivingAtTV).endsWith(" at bus stop Old Railway Road"));
		assertEquals("101", hop(second, R.id.hop1));
		assertEquals("103", hop(second, R.id.hop2));
		assertEquals("20", text(second, R.id.fareTxtV));
		assertEquals(View.GONE, second.findViewById(R.id.hop1).findViewById(R.id.walkTimeStart).getVisibility());
	}

	private static void pickTime(AppCompatActivity a, Calendar at) {
		a.findViewById(R.id.departTimeBtn).performClick();
		RangeTimePickerDialog picker = (RangeTimePickerDialog) ShadowDialog.getLatestDialog();
		// Sets hour and minute on the dialog, then presses its positive button, the same path a
		// user's choice takes.
		picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aFutureDepartTimePlansAgainAndAPastOneIsRefused() {
		setTrip(STATION, CHOWK);
		TripFragmentBaseActivity a = Robolectric.buildActivity(TripFragmentBaseActivity.class).setup().get();
		ListView list = trips(a);
		ListAdapter first = list.getAdapter();
		Calendar later = Calendar.getInstance();
		// Adds 60 minutes, or fewer so the time stays on today: at 23:30 the gap to 23:59 is 1439
		// − 1410 = 29, so 29 minutes are added.
		later.add(Calendar.MINUTE, Math.min(60, 23 * 60 + 59 - later.get(Calendar.HOUR_OF_DAY) * 60 - later.get(Calendar.MINUTE)));
		pickTime(a, later);
		waitUntil(() -> list.getAdapter() != first);
		assertEquals(3, list.getAdapter().getCount());
		String label = text(a.findViewById(android.R.id.content), R.id.departTimeTxt);
		// The label is expected in 12-hour form: (h + 11) % 12 + 1 maps 0 to 12 and 13 to 1, e.g.
		// 13:05 gives 01:05 pm.
		assertTrue(label, label.endsWith(String.format("%02d:%02d %s", (later.get(Calendar.HOUR_OF_DAY) + 11) % 12 + 1,
				later.get(Calendar.MINUTE), later.get(Calendar.HOUR_OF_DAY) < 12 ? "am" : "pm")));

		ListAdapter replanned = list.getAdapter();
		Calendar earlier = Calendar.getInstance();
		// Goes back 60 minutes, or only as far as midnight: at 00:20 it goes back 20 minutes, to
		// 00:00.
		earlier.add(Calendar.MINUTE, -Math.min(60, earlier.get(Calendar.HOUR_OF_DAY) * 60 + earlier.get(Calendar.MINUTE)));
		pickTime(a, earlier);
		assertEquals("Kindly choose current/future time", ShadowToast.getTextOfLatestToast());
		// A refused time must neither replan, so the very same adapter object stays, nor change
		// the departure label.
		assertSame(replanned, list.getAdapter());
		assertEquals(label, text(a.findViewById(android.R.id.content), R.id.departTimeTxt));
	}

	@Test
	public void tripDetailsShowTheHopsTheirStopsAndTheMapAndSaveTheTrip() {
		setTrip(STATION, CHOWK);
		TripFragmentBaseActivity a = Robolectric.buildActivity(TripFragmentBaseActivity.class).setup().get();
		Fragment details = details(a, trips(a), 1);
		ExpandableListAdapter hops = ((android.widget.ExpandableListView) details.getView().findViewById(R.id.lvExp)).getExpandableListAdapter();
		assertEquals(2, hops.getGroupCount());
		List<String> names = new ArrayList<>();
		for (int g = 0; g < 2; g++) {
			View group = hops.getGroupView(g, false, null, null);
			// Each hop group reads as boarding stop / route / ride count, followed by its child
			// stops in order.
			names.add(text(group, R.id.txt_bus_stop_name) + " / " + text(group, R.id.routeNameBold) + " / " + text(group, R.id.totalStopRideTV));
			for (int c = 0; c < hops.getChildrenCount(g); c++)
				names.add(text(hops.getChildView(g, c, false, null, null), R.id.txt_bus_stop_name));
		}
		assertEquals(List.of("Railway Station / 101 / Ride 3 Stops", "Old Railway Road", "Civil Hospital", "Sadar Bazaar",
				"Sadar Bazaar / 103 / Ride 2 Stops", "Medical College", "Rajiv Chowk"), names);

		GoogleMap map = map(details);
		List<String> titles = new ArrayList<>();
		for (Marker m : map.getMarkers())
			titles.add(m.getTitle());
		// Titles in the order added: origin and destination, then the boarding stops of hops 101
		// and 103.
		assertEquals(List.of("Railway Station", "Rajiv Chowk", "Railway Station", "Sadar Bazaar"), titles);
		// each hop's bus path through its stops, the walks from the origin (none: it is at the stop) and to the destination
		assertEquals(4, map.getPolylines().size());
		// The first polyline is hop 101's path through its four stops, Railway Station to Sadar
		// Bazaar.
		assertEquals(4, map.getPolylines().get(0).getPoints().size());

		details.getView().findViewById(R.id.btn_favorites).performClick();
		assertEquals(app.getString(R.string.saved_trip_favorites), ShadowToast.getTextOfLatestToast());
		assertEquals("Rajiv Chowk", new DbHelper(app).getFavoriteTripList().get(0).getTripDestination());
		// Saving the same trip again is refused with its own toast and leaves one favourite row.
		details.getView().findViewById(R.id.btn_favorites).performClick();
		assertEquals(app.getString(R.string.saved_already_trip_favorites), ShadowToast.getTextOfLatestToast());
		assertEquals(1, new DbHelper(app).getFavoriteTripList().size());
	}

	@Test
	public void trackingShowsTheTripsFirstBusOnItsRoute() {
		setTrip(STATION, SECTOR_29);
		TripFragmentBaseActivity a = Robolectric.buildActivity(TripFragmentBaseActivity.class).setup().get();
		Fragment details = details(a, trips(a), 0);
		// Opening the details stores the trip's first bus number in preferences, where tracking
		// reads it.
		assertEquals("HR55AN1012", AppUtil.getStringValueFromPrefrence(app, "PREF_TRIP_BUS_NO"));
		details.getView().findViewById(R.id.btnv_trac).performClick();
		Fragment track = fragment(a, "TrackBusFragment");
		GoogleMap map = map(track);
		// The map shows before the route's stops and bus arrive, so the wait holds until more than
		// one marker exists.
		waitUntil(() -> map.getMarkers().size() > 1);
		assertEquals("R1", AppUtil.getStringValueFromPrefrence(app, AppConstant.Perf_routeId));
		assertEquals("Railway Station", text(track.getView(), R.id.tv_from));
		assertEquals("Cyber City", text(track.getView(), R.id.tv_to));
		List<String> buses = new ArrayList<>();
		for (Marker m : map.getMarkers())
			if (m.getSnippet() != null && m.getSnippet().endsWith(":bus"))
				buses.add(m.getSnippet());
		// Bus markers are told apart by a snippet ending in :bus; exactly one bus is expected,
		// with seats available.
		assertEquals(List.of("Seats available;HR55AN1012:bus"), buses);
		// 8 stops, the bus and the user at the trip's origin
		assertEquals(10, map.getMarkers().size());
	}

	@Test
	public void savedTripsListReplanAndDelete() {
		setTrip(STATION, CHOWK);
		TripFragmentBaseActivity planner = Robolectric.buildActivity(TripFragmentBaseActivity.class).setup().get();
		details(planner, trips(planner), 0).getView().findViewById(R.id.btn_favorites).performClick();
		// Overwrites the trip preferences after saving, so the later replan can only get Railway
		// Station and Rajiv Chowk from the saved row.
		setTrip(SECTOR_29, SECTOR_29);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.nav_saved_trip).performClick();
		Intent saved = shadowOf(home).getNextStartedActivity();
		NextBus_FragmentMainActivity a = Robolectric.buildActivity(NextBus_FragmentMainActivity.class, saved).setup().get();
		ListView list = a.findViewById(R.id.list_trip_favorites);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals("Railway Station", text(row, R.id.text_route_origin));
		assertEquals("Rajiv Chowk", text(row, R.id.text_route_destination));
		// Tapping a saved trip's header replans it in the same activity; the trip list and the
		// restored destination preference show the saved places were used.
		row.findViewById(R.id.headerLayout).performClick();
		View first = row(trips(a), 0);
		assertEquals("102", hop(first, R.id.hop1));
		assertEquals("Rajiv Chowk", AppUtil.getStringValueFromPrefrence(app, "PREF_TRIP_DEST_TEXT"));

		// A new activity from the same intent gives a fresh favourites list to delete from.
		a = Robolectric.buildActivity(NextBus_FragmentMainActivity.class, saved).setup().get();
		ListView again = a.findViewById(R.id.list_trip_favorites);
		row(again, 0).findViewById(R.id.img_delete).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.delete_msg), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new DbHelper(app).getFavoriteTripList().isEmpty());
		ListView refreshed = a.findViewById(R.id.list_trip_favorites);
		// After the delete the list is a new view object, so the screen was rebuilt rather than
		// the old adapter updated.
		assertNotSame(again, refreshed);
		assertEquals(0, refreshed.getAdapter().getCount());
	}

	private static TouristPlaceDetailsActivity openPlace(int i) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((LinearLayout) home.findViewById(R.id.containerListView)).getChildAt(i).performClick();
		return Robolectric.buildActivity(TouristPlaceDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static AppCompatActivity directions(TouristPlaceDetailsActivity place) throws Exception {
		// Reflection on the private originText field: the helper waits until the place screen has
		// resolved the user's origin before tapping the directions icon.
		java.lang.reflect.Field origin = TouristPlaceDetailsActivity.class.getDeclaredField("originText");
		origin.setAccessible(true);
		waitUntil(() -> {
			try {
				return !origin.get(place).toString().isEmpty();
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		place.findViewById(R.id.img_direction).performClick();
		Intent trip = shadowOf(place).getNextStartedActivity();
		assertEquals(TouristFragmentBaseActivity.class.getName(), trip.getComponent().getClassName());
		return Robolectric.buildActivity(TouristFragmentBaseActivity.class, trip).setup().get();
	}

	@Test
	public void aPopularDestinationShowsItsPageAndPlansABusTripThere() throws Exception {
		// The current location is put at Railway Station's coordinates, so the origin resolves
		// near that stop.
		AppUtil.saveStringValueInPrefrence(app, AppConstant.PREF_CURRENT_LAT, STATION[1]);
		AppUtil.saveStringValueInPrefrence(app, AppConstant.PREF_CURRENT_LON, STATION[2]);
		TouristPlaceDetailsActivity place = openPlace(0);
		String url = shadowOf((WebView) place.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/MobileApp/TransitAPI/Images/Api/html/kingdom_of_dreams.html"));
		// Fetches the page the WebView loaded to check the content the server serves under that
		// path.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>Kingdom of Dreams</h2>"));
		}
		AppCompatActivity a = directions(place);
		// Directions write the origin as a text near the current place and the destination as the
		// place's coordinates, into the same trip preferences setTrip uses.
		assertEquals("Near Railway Station", AppUtil.getStringValueFromPrefrence(app, "PREF_TRIP_ORIGIN_TEXT"));
		assertEquals("28.4679", AppUtil.getStringValueFromPrefrence(app, "PREF_TRIP_DEST_LAT"));
		assertEquals("77.0681", AppUtil.getStringValueFromPrefrence(app, "PREF_TRIP_DEST_LON"));
		ListView list = trips(a);
		View first = row(list, 0);
		assertEquals("101", hop(first, R.id.hop1));
		// Here the walk comes at the end, from the last stop to the place, rather than at the
		// start.
		assertEquals("Walk 7 min", text(first.findViewById(R.id.hop1), R.id.walkTimeEnd));
		assertTrue(text(first, R.id.arrivingAtTV).endsWith(" at bus stop Railway Station"));
		// the first bus, waiting at the stop, has seats
		assertEquals(View.VISIBLE, first.findViewById(R.id.occupancyIV).getVisibility());
		assertEquals(app.getString(R.string.occupancy), text(first, R.id.occupancyTV));
	}

	@Test
	public void noRouteFoundShowsThePlacesOwnWordsThenAfterHomeTheServers() throws Exception {
		AppUtil.saveStringValueInPrefrence(app, AppConstant.PREF_CURRENT_LAT, STATION[1]);
		AppUtil.saveStringValueInPrefrence(app, AppConstant.PREF_CURRENT_LON, STATION[2]);
		directions(openPlace(1));
		// The place at index 1 has no bus route; the alert carries the app's own not-available
		// string.
		assertEquals(app.getString(R.string.tourist_places_trip_na), alertMessage());

		Robolectric.buildActivity(HomeActivity.class).setup(); // back on the home screen, then a search A to B
		// Clears the alert left from the place search, so alertMessage waits for the planner's new
		// alert instead of returning the old one.
		ShadowAlertDialog.reset();
		setTrip(STATION, new String[] {"Farm house", "28.6000", "76.8000"});
		TripFragmentBaseActivity a = Robolectric.buildActivity(TripFragmentBaseActivity.class).setup().get();
		assertEquals("No bus route found between Railway Station and Farm house", alertMessage());
		// With no route found, the trip list container stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.containerListView).getVisibility());
	}
}
