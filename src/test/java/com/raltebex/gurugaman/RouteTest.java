package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.BusStopTest.LAT;
import static com.raltebex.gurugaman.BusStopTest.LON;
import static com.raltebex.gurugaman.BusStopTest.alertMessage;
import static com.raltebex.gurugaman.BusStopTest.busStopsNearFix;
import static com.raltebex.gurugaman.BusStopTest.column;
import static com.raltebex.gurugaman.BusStopTest.fix;
import static com.raltebex.gurugaman.BusStopTest.homeWithLocation;
import static com.raltebex.gurugaman.BusStopTest.laidOut;
import static com.raltebex.gurugaman.BusStopTest.map;
import static com.raltebex.gurugaman.BusStopTest.open;
import static com.raltebex.gurugaman.BusStopTest.serverFailsNext;
import static com.raltebex.gurugaman.BusStopTest.start;
import static com.raltebex.gurugaman.BusStopTest.titles;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.nextbus.BusStopFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.RouteFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedRouteFragmentBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Route search (RouteFragment), reverse direction, favourite and saved routes, against the stand-in server's data set
 * (stubs/server/data: route 101 = R1 runs Railway Station .. Cyber City over 8 stops; bus HR55AN1011 is on its way up,
 * HR55AN1012 waits at the origin, HR55AN1013 runs down). The user is beside Old Railway Road.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

	static final List<String> UP = List.of("Railway Station", "Old Railway Road", "Civil Hospital", "Sadar Bazaar",
			"City Bus Stand", "Sector 14 Market", "Sector 29 Metro", "Cyber City");

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Types into the route field (as a user: touch, then text). */
	static void type(AutoCompleteTextView field, String text) {
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		field.setText(text);
	}

	/** HomeActivity's Route entry with a known position. */
	static RouteFragmentBaseActivity routeScreen(HomeActivity home) {
		fix(LAT, LON);
		RouteFragmentBaseActivity route = open(home, R.id.btn_bus_route, RouteFragmentBaseActivity.class);
		map(route);
		return route;
	}

	/** Waits until the route from origin to destination is drawn. */
	static void waitForRoute(RouteFragmentBaseActivity route, String from, String to) {
		waitUntil(() -> text(route.getWindow().getDecorView(), R.id.tv_from).equals(from)
				&& text(route.getWindow().getDecorView(), R.id.tv_to).equals(to) && laidOut(route).getChildCount() > 0);
	}

	static List<String> snippets(GoogleMap map) {
		List<String> l = new ArrayList<>();
		for (Marker m : map.getMarkers())
			l.add(m.getSnippet());
		return l;
	}

	/** Stop markers, then the buses on the way, the buses waiting at the origin, the user. */
	static void assertRoute101Up(RouteFragmentBaseActivity route) {
		GoogleMap map = map(route);
		assertEquals("101", text(route.getWindow().getDecorView(), R.id.auto_complete_route_no));
		assertEquals(UP, titles(map).subList(0, 8));
		assertEquals("Seats available;HR55AN1011:bus", snippets(map).get(8));
		assertEquals(";HR55AN1012:bus", snippets(map).get(9));
		assertEquals(11, map.getMarkers().size());
		assertEquals(2, map.getPolylines().size());
		RecyclerView list = laidOut(route);
		assertEquals(UP, column(list, R.id.txt_bus_stop_name));
		// the stop nearest the user is tagged; an orange route's stops show the next buses' minutes
		assertEquals("Closest", column(list, R.id.txt_closest).get(1));
		String eta = column(list, R.id.txt_eta).get(1);
		assertTrue(eta, eta.matches("ETA \\d+, \\d+, \\d+ min|ETA \\d+(, \\d+)? min|N/A"));
	}

	@Test
	public void routeSearchedOpenedAndReversed() {
		RouteFragmentBaseActivity route = routeScreen(homeWithLocation());
		AutoCompleteTextView field = route.findViewById(R.id.auto_complete_route_no);
		type(field, "10");
		// both directions of 101, 102 and 103
		waitUntil(() -> field.getAdapter().getCount() == 6);
		View first = field.getAdapter().getView(0, null, new ListView(route));
		assertEquals("101", text(first, R.id.text_route_id));
		assertEquals("Cyber City", text(first, R.id.text_route_destination));
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		waitForRoute(route, "Railway Station", "Cyber City");
		assertRoute101Up(route);

		// the opposite direction, and back
		route.findViewById(R.id.btn_direction_change).performClick();
		waitForRoute(route, "Cyber City", "Railway Station");
		List<String> down = new ArrayList<>(UP);
		java.util.Collections.reverse(down);
		assertEquals(down, titles(map(route)).subList(0, 8));
		assertEquals("Crowded;HR55AN1013:bus", snippets(map(route)).get(8));
		route.findViewById(R.id.btn_direction_change).performClick();
		waitForRoute(route, "Railway Station", "Cyber City");
	}

	@Test
	public void favouriteRouteSavedListedOpenedAndDeleted() {
		HomeActivity home = homeWithLocation();
		RouteFragmentBaseActivity route = routeScreen(home);
		AutoCompleteTextView field = route.findViewById(R.id.auto_complete_route_no);
		type(field, "101");
		waitUntil(() -> field.getAdapter().getCount() == 2);
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		waitForRoute(route, "Railway Station", "Cyber City");
		route.findViewById(R.id.btn_favorites).performClick();
		assertEquals("Route saved to favourites", ShadowToast.getTextOfLatestToast());

		SavedRouteFragmentBaseActivity saved = open(home, R.id.nav_saved_route, SavedRouteFragmentBaseActivity.class);
		ListView list = saved.findViewById(R.id.list_rout_favorites);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("101", text(row, R.id.text_route_id));
		assertEquals("Railway Station", text(row, R.id.text_route_origin));
		assertEquals("Cyber City", text(row, R.id.text_route_destination));

		// a row opens the route at once
		row.findViewById(R.id.headerLayout).performClick();
		RouteFragmentBaseActivity again = start(saved, RouteFragmentBaseActivity.class);
		map(again);
		waitForRoute(again, "Railway Station", "Cyber City");
		assertRoute101Up(again);

		row.findViewById(R.id.img_delete).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ListView) saved.findViewById(R.id.list_rout_favorites)).getAdapter().getCount());
	}

	@Test
	public void openedFromABusStopRowThenAFreshSearchFromHome() {
		HomeActivity home = homeWithLocation();
		BusStopFragmentBaseActivity stops = busStopsNearFix(home);
		laidOut(stops).getChildAt(0).performClick();
		RouteFragmentBaseActivity route = start(stops, RouteFragmentBaseActivity.class);
		map(route);
		waitForRoute(route, "Railway Station", "Cyber City");
		assertRoute101Up(route);

		// the home's Route entry later opens an empty search, not that route again
		RouteFragmentBaseActivity fresh = open(home, R.id.btn_bus_route, RouteFragmentBaseActivity.class);
		GoogleMap map = map(fresh);
		long settled = System.currentTimeMillis() + 1500; // time for a request, were one sent
		waitUntil(() -> System.currentTimeMillis() > settled);
		assertEquals("", text(fresh.getWindow().getDecorView(), R.id.auto_complete_route_no));
		assertEquals("", text(fresh.getWindow().getDecorView(), R.id.tv_from));
		assertTrue(map.getMarkers().isEmpty());
	}

	@Test
	public void noMatchingRouteAndServerError() throws Exception {
		RouteFragmentBaseActivity route = routeScreen(homeWithLocation());
		AutoCompleteTextView field = route.findViewById(R.id.auto_complete_route_no);
		type(field, "999");
		waitUntil(() -> "No route found for \"999\"".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, field.getAdapter().getCount());

		type(field, "102");
		waitUntil(() -> field.getAdapter().getCount() == 2);
		serverFailsNext("etaNOccupacyByRoute");
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("The server could not be reached. Please try again later.", alertMessage());
		assertTrue(map(route).getMarkers().isEmpty());
	}
}
