/*
 * Checks metro journey plans. plan picks two stations on a real home screen and builds the
 * NextBus_FragmentMainActivity intent that picking queues. shownPlan flattens the rendered fares,
 * time and expandable station list into one string that is compared whole. Refusals are read
 * through serverMessage, which waits for the result dialog and dismisses it. The last test starts
 * the plan host with only the fragment extra, after saving station ids in preferences, so those
 * ids are what the plan fragment uses.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.activities.metro.MetroHomeFragment;
import com.raltebex.gurugaman.activities.nextbus.NextBus_FragmentMainActivity;
import com.raltebex.gurugaman.dto.MetroLineDetails;
import com.raltebex.gurugaman.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The metro journey plan: two stations picked on the home screen, planned by the stand-in server's metro network. */
@RunWith(RobolectricTestRunner.class)
public class MetroTest {

	/** Picks the two stations on the home screen and opens the plan it starts. */
	static NextBus_FragmentMainActivity plan(String from, String to) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AutoCompleteTextView origin = home.findViewById(R.id.auto_complete_from_station);
		AutoCompleteTextView dest = home.findViewById(R.id.auto_complete_to_station);
		origin.setText(from);
		origin.getOnItemClickListener().onItemClick(null, null, 0, 0);
		dest.setText(to);
		dest.getOnItemClickListener().onItemClick(null, null, 0, 0);
		// The intent queued after the second pick is built into a real activity so the plan is
		// loaded and rendered.
		return start(shadowOf(home).getNextStartedActivity());
	}

	static NextBus_FragmentMainActivity start(Intent intent) {
		return Robolectric.buildActivity(NextBus_FragmentMainActivity.class, intent).setup().get();
	}

	static String text(NextBus_FragmentMainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The fares and time shown, then per group "no name colour (ride count): children". */
	static String shownPlan(NextBus_FragmentMainActivity a) {
		// The list container becoming visible marks that the plan has arrived; reading earlier
		// would find an empty adapter.
		waitUntil(() -> a.findViewById(R.id.rel_list_view).getVisibility() == View.VISIBLE);
		// Header order is from > to | token | smart card | off-peak | travel time, for example "Rs
		// ~20 | Rs ~18 | Rs ~16 | 6 ~min" for the one-line trip.
		StringBuilder b = new StringBuilder(text(a, R.id.tv_from) + " > " + text(a, R.id.tv_to) + " | " + text(a, R.id.tv_token)
				+ " | " + text(a, R.id.tv_smart_card) + " | " + text(a, R.id.tv_off_peak_hours) + " | " + text(a, R.id.tv_travel_time));
		ExpandableListView list = a.findViewById(R.id.lvExp);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			MetroLineDetails group = (MetroLineDetails) adapter.getGroup(g);
			// The ride count exists only in the inflated group view. A fresh group view is built
			// with no view to reuse, and its visibility decides whether the count is appended.
			TextView ride = adapter.getGroupView(g, false, null, list).findViewById(R.id.tv_total_Station_Ride);
			b.append("\n").append(group.getMetroStationSeqNo()).append(" ").append(group.getMetroStationName()).append(" ")
					.append(group.getMetroColorCode()).append(ride.getVisibility() == View.VISIBLE ? " (" + ride.getText() + ")" : "").append(":");
			// Children are the stations passed within that group. Group 1 with children 2 and 3,
			// then group 4 with none, gives "1 …: 2 … 3 …" followed by "4 …:".
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				MetroLineDetails child = (MetroLineDetails) adapter.getChild(g, c);
				b.append(" ").append(child.getMetroStationSeqNo()).append(" ").append(child.getMetroStationName());
			}
		}
		return b.toString();
	}

	static String serverMessage() {
		waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is itself an AlertDialog, so it is excluded; otherwise the loading
			// spinner would be taken for the result.
			return d != null && !(d instanceof ProgressDialog) && d.isShowing();
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(d).getMessage().toString();
		// Dismissing the message leaves no showing dialog for a later call to mistake for its own.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return message;
	}

	@Test
	public void planOnOneLine() {
		NextBus_FragmentMainActivity a = plan("HUDA City Centre", "Sikanderpur");
		// On a single line, the first group carries the ride count over its intermediate stations.
		// The last station is a childless group with the count hidden.
		assertEquals("HUDA City Centre > Sikanderpur | Rs ~20 | Rs ~18 | Rs ~16 | 6 ~min"
				+ "\n1 HUDA City Centre #FFD700 (Ride 3 Station): 2 IFFCO Chowk 3 MG Road"
				+ "\n4 Sikanderpur #FFD700:", shownPlan(a));

		a.findViewById(R.id.desclaimer_off_peak_hrs).performClick();
		Dialog disclaimer = ShadowDialog.getLatestDialog();
		// The disclaimer's body states the smart card and off-peak rules the fares above follow: a
		// token fare of 20 less 10% gives the smart card fare of 18.
		assertEquals(a.getString(R.string.fare_declaimer), ((TextView) disclaimer.findViewById(R.id.title)).getText().toString());
		assertEquals("Smart card fares are 10% below token fares.\nOff-peak fares apply to smart cards before 8:00, 12:00 - 17:00 and after 21:00.",
				((TextView) disclaimer.findViewById(R.id.description)).getText().toString());
	}

	@Test
	public void planWithAnInterchange() {
		NextBus_FragmentMainActivity a = plan("HUDA City Centre", "Moulsari Avenue");
		// A change of colour code at sequence 4 marks the interchange: rides of 3 then 2 stations,
		// one group per line. The 10% smart card rule again holds, 30 to 27.
		assertEquals("HUDA City Centre > Moulsari Avenue | Rs ~30 | Rs ~27 | Rs ~24 | 15 ~min"
				+ "\n1 HUDA City Centre #FFD700 (Ride 3 Station): 2 IFFCO Chowk 3 MG Road"
				+ "\n4 Sikanderpur #1E88E5 (Ride 2 Station): 5 Cyber City"
				+ "\n6 Moulsari Avenue #1E88E5:", shownPlan(a));
	}

	@Test
	public void sameStationTwiceOrAnUnknownOneGetsTheServersMessage() {
		// Picking the same station twice still starts the plan; the refusal comes back as a dialog
		// message.
		plan("MG Road", "MG Road");
		assertEquals("Origin and destination stations are the same. Please select another station.", serverMessage());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Ids are saved straight into preferences, bypassing the home screen; "42" matches no
		// station in the list.
		AppUtil.saveStringValueInPrefrence(home, "PREF_ORIGIN_STATION_ID", "3");
		AppUtil.saveStringValueInPrefrence(home, "PREF_DEST_STATION_ID", "42");
		NextBus_FragmentMainActivity a = start(new Intent(home, NextBus_FragmentMainActivity.class)
				.putExtra(NextBus_FragmentMainActivity.EXTRA_FRAGMENT, MetroHomeFragment.class.getName()));
		assertEquals("Unknown metro station '42'. Please select the stations from the list.", serverMessage());
		// After a refusal, the plan list stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.rel_list_view).getVisibility());
	}
}
