package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.nextbus.BusStopFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.RouteFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedBusStopsFragmentBaseActivity;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.FavoriteData;
import com.raltebex.gurugaman.services.GooglePlayServicesHelper;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Next buses at a stop (BusStopFragment), favourite stops and the saved-stops list, against the stand-in server's
 * data set (stubs/server/data: stops.json, routes.json). The position used is beside Old Railway Road (S04), which
 * routes 101 (R1) and 102 (R2) pass in both directions.
 */
@RunWith(RobolectricTestRunner.class)
public class BusStopTest {

	static final double LAT = 28.4590, LON = 77.0245; // about 45 m from Old Railway Road

	// ---- shared with RouteTest ----

	/** The home screen with location granted and GooglePlayServicesHelper running on the location stand-in. */
	static HomeActivity homeWithLocation() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Robolectric.buildService(GooglePlayServicesHelper.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
		return home;
	}

	/** A fix from the location stand-in (the helper saves it and broadcasts it). */
	static void fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a home entry and starts the screen it asks for. */
	static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
		from.findViewById(entry).performClick();
		return start(from, screen);
	}

	/** Starts the screen the activity last asked for. */
	static <T extends Activity> T start(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** The map of the screen's fragment. */
	static GoogleMap map(FragmentActivity a) {
		Fragment screen = a.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
		SupportMapFragment f = (SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map);
		if (f == null) // the screens add their map to the activity's fragment manager
			f = (SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map);
		GoogleMap[] m = new GoogleMap[1];
		f.getMapAsync(g -> m[0] = g);
		waitUntil(() -> m[0] != null);
		return m[0];
	}

	static List<String> titles(GoogleMap map) {
		List<String> l = new ArrayList<>();
		for (Marker m : map.getMarkers())
			l.add(m.getTitle());
		return l;
	}

	/** The texts of the given view in each row of the list. */
	static List<String> column(RecyclerView list, int id) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			l.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		return l;
	}

	static RecyclerView laidOut(Activity a) {
		RecyclerView list = a.findViewById(R.id.recyclerView);
		list.measure(0, 0);
		list.layout(0, 0, 1080, 4000);
		return list;
	}

	/** The message of the open single-button alert (AlertDialogManager), which it then closes. */
	static String alertMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no alert", d);
		assertTrue("alert not showing", d.isShowing());
		String text = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
		((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return text;
	}

	/** Asks the stand-in server to fail its next call of the method (HTTP 500). */
	static void serverFailsNext(String method) throws Exception {
		JSONObject req = new JSONObject().put("Parameter", new JSONArray().put(new JSONObject().put("method", method)))
				.put("MethodName", "stubFailNext");
		HashMap<String, String> form = new HashMap<>();
		form.put("ReqStr", URLEncoder.encode(new AppUtil().getEncriptionNextBus(req.toString()), "UTF-8"));
		HttpClient.handleJsonPOSTRequest("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", form, null, null);
	}

	/** HomeActivity's Bus stop entry, then a fix beside Old Railway Road; waits for the stops and the list. */
	static BusStopFragmentBaseActivity busStopsNearFix(HomeActivity home) {
		BusStopFragmentBaseActivity stops = open(home, R.id.btn_bus_stop, BusStopFragmentBaseActivity.class);
		GoogleMap map = map(stops);
		fix(LAT, LON);
		waitUntil(() -> !map.getMarkers().isEmpty() && laidOut(stops).getChildCount() == 4
				&& ((TextView) stops.findViewById(R.id.autoCompleteBusStop)).length() > 0);
		return stops;
	}

	// ---- jobs ----

	@Test
	public void nextBusesAtTheCurrentLocation() {
		BusStopFragmentBaseActivity stops = busStopsNearFix(homeWithLocation());
		GoogleMap map = map(stops);
		// the five stops within 3 km, nearest first; the nearest one's window is open
		assertEquals(List.of("Old Railway Road", "Civil Hospital", "Railway Station", "Sadar Bazaar", "Medical College"), titles(map));
		assertEquals("Old Railway Road", map.getInfoWindowMarker().getTitle());
		assertEquals("Old Railway Road", ((TextView) stops.findViewById(R.id.txt_bus_stop_name)).getText().toString());
		assertEquals("1 min", ((TextView) stops.findViewById(R.id.tv_travel_time)).getText().toString());
		// the address from getRevGeoLoc
		assertEquals("Near Old Railway Road", ((TextView) stops.findViewById(R.id.autoCompleteBusStop)).getText().toString());
		// one row per route direction through the stop: 101 (orange, live ETA) and 102 (red, frequency or schedule)
		RecyclerView list = laidOut(stops);
		assertEquals(List.of("101", "101", "102", "102"), column(list, R.id.txt_route_no));
		assertEquals(List.of("Cyber City", "Railway Station", "Rajiv Chowk", "Sector 10 Chowk"), column(list, R.id.tv_to));
		String eta = column(list, R.id.txt_eta).get(0), red = column(list, R.id.txt_eta).get(2);
		assertTrue(eta, eta.matches("ETA \\d+ min|ETA not available"));
		assertTrue(red, red.matches("Every 15 min|Scheduled at \\d\\d:\\d\\d"));

		// a row opens the route screen for that route, seen from the user's position
		list.getChildAt(0).performClick();
		Intent route = shadowOf(stops).getNextStartedActivity();
		assertEquals(RouteFragmentBaseActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("R1", AppUtil.getStringValueFromPrefrence(stops, AppConstant.Perf_routeId));
		assertEquals("101", AppUtil.getStringValueFromPrefrence(stops, AppConstant.PERF_ROUTENAME));
		assertEquals(String.valueOf(LAT), AppUtil.getStringValueFromPrefrence(stops, AppConstant.PREF_USER_SEARCH_LAT));
	}

	@Test
	public void aTappedStopAndASearchedPlace() {
		BusStopFragmentBaseActivity stops = busStopsNearFix(homeWithLocation());
		GoogleMap map = map(stops);
		// a tapped stop's info window: that stop's routes replace the list (once the camera move has settled)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Marker college = map.getMarkers().get(titles(map).indexOf("Medical College"));
		map.clickMarker(college);
		assertEquals("Medical College", ((TextView) map.getInfoWindowView().findViewById(R.id.tv_bus_stop_name)).getText().toString());
		map.clickInfoWindow(college);
		waitUntil(() -> laidOut(stops).getChildCount() == 6);
		assertEquals("Medical College", ((TextView) stops.findViewById(R.id.txt_bus_stop_name)).getText().toString());
		assertEquals(List.of("102", "102", "103", "103", "201", "201"), column(laidOut(stops), R.id.txt_route_no));
		assertEquals(List.of("Rajiv Chowk", "Sector 10 Chowk", "Rajiv Chowk", "Palam Vihar", "Cyber City", "Rajiv Chowk"),
				column(laidOut(stops), R.id.tv_to));

		// a place picked from the search field's suggestions
		AutoCompleteTextView field = stops.findViewById(R.id.autoCompleteBusStop);
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		field.setText("leisure");
		waitUntil(() -> count(field) == 1);
		assertEquals("Leisure Valley Park", field.getAdapter().getItem(0));
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		waitUntil(() -> ((TextView) stops.findViewById(R.id.txt_bus_stop_name)).getText().toString().equals("Sector 29 Metro"));
		assertEquals(List.of("Sector 29 Metro", "Sector 14 Market"), titles(map));
		assertEquals(List.of("101", "101", "201", "201"), column(laidOut(stops), R.id.txt_route_no));
	}

	/** The suggestion count, -1 before the first filtering. */
	static int count(AutoCompleteTextView field) {
		try {
			return field.getAdapter().getCount();
		} catch (NullPointerException e) {
			return -1;
		}
	}

	@Test
	public void favouriteStopSavedListedOpenedAndDeleted() {
		HomeActivity home = homeWithLocation();
		BusStopFragmentBaseActivity stops = busStopsNearFix(home);
		stops.findViewById(R.id.btn_favorites).performClick();
		assertEquals("Bus stop saved to favourites", ShadowToast.getTextOfLatestToast());

		SavedBusStopsFragmentBaseActivity saved = open(home, R.id.nav_saved_bus_stop, SavedBusStopsFragmentBaseActivity.class);
		ListView list = saved.findViewById(R.id.list_cache);
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("Old Railway Road", ((TextView) row.findViewById(R.id.txt)).getText().toString());

		// a row opens the stop screen at that stop
		row.findViewById(R.id.rel_top).performClick();
		BusStopFragmentBaseActivity again = start(saved, BusStopFragmentBaseActivity.class);
		GoogleMap map = map(again);
		waitUntil(() -> !map.getMarkers().isEmpty() && laidOut(again).getChildCount() == 4);
		assertEquals("Old Railway Road", ((TextView) again.findViewById(R.id.autoCompleteBusStop)).getText().toString());
		assertEquals("Old Railway Road", ((TextView) again.findViewById(R.id.txt_bus_stop_name)).getText().toString());

		// delete asks first, then the list is shown again without it
		row.findViewById(R.id.img_delete).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to delete this item?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ListView) saved.findViewById(R.id.list_cache)).getAdapter().getCount());
	}

	@Test
	public void theStarTogglesAndDropsTheOldestPastTheLimit() {
		Application app = RuntimeEnvironment.getApplication();
		DbHelper db = new DbHelper(app);
		for (int i = 0; i <= AppConstant.MAX_FAVORITE_COUNT; i++) {
			FavoriteData f = new FavoriteData();
			f.setFavoriteName("Old stop " + i);
			f.setLatitude("28.4");
			f.setLongitude("77.0");
			db.insertFavoriteListData(f);
		}
		BusStopFragmentBaseActivity stops = busStopsNearFix(homeWithLocation());
		stops.findViewById(R.id.btn_favorites).performClick();
		List<String> names = new ArrayList<>();
		for (FavoriteData f : db.getFavoriteLocationList())
			names.add(f.getFavoriteName());
		assertFalse(names.contains("Old stop 0"));
		assertTrue(names.contains("Old Railway Road"));
		assertEquals(AppConstant.MAX_FAVORITE_COUNT + 1, names.size());
		// a second tap removes it (past the limit the oldest goes first on every tap)
		stops.findViewById(R.id.btn_favorites).performClick();
		assertEquals("Bus stop removed from favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(AppConstant.MAX_FAVORITE_COUNT - 1, db.getFavoriteLocationList().size());
	}

	@Test
	public void noStopNearbyNoSuggestionAndServerError() throws Exception {
		HomeActivity home = homeWithLocation();
		BusStopFragmentBaseActivity stops = open(home, R.id.btn_bus_stop, BusStopFragmentBaseActivity.class);
		GoogleMap map = map(stops);
		// far from every stop: the server's message, no markers
		fix(28.30, 76.80);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("No bus stop found within 3 km of this place", alertMessage());
		assertTrue(map.getMarkers().isEmpty());

		// a text nothing matches: no suggestions
		AutoCompleteTextView field = stops.findViewById(R.id.autoCompleteBusStop);
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		field.setText("xyz");
		waitUntil(() -> count(field) == 0);

		// the server fails: the server-error alert
		serverFailsNext("nearestBusStopwithETA");
		stops.findViewById(R.id.btnGps).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("The server could not be reached. Please try again later.", alertMessage());
	}
}
