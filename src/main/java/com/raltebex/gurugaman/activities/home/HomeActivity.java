/*
 * Builds the app's home screen. It fixes the display language from preferences, wires each button
 * to its screen, fills the metro station pickers and the tourist place list from asset files, and
 * starts location updates once fine location is granted. Screens mostly talk through shared
 * preferences: the station picks, the cleared route, the registration decision and the language
 * are written here for the screens they open to read. Buttons for account-only parts go through
 * withAccount, which sends unregistered users to registration first.
 */
package com.raltebex.gurugaman.activities.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.RegistrationFragmentBaseActivity;
import com.raltebex.gurugaman.activities.Card.CardHomeActivity;
import com.raltebex.gurugaman.activities.conductor.ConductorHomeActivity;
import com.raltebex.gurugaman.activities.conductor.ConductorLoginActivity;
import com.raltebex.gurugaman.activities.metro.MetroHomeFragment;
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
import com.raltebex.gurugaman.dto.MetroStationDetails;
import com.raltebex.gurugaman.services.GooglePlayServicesHelper;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.pms.ui.homeScreen.PassHomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The home screen: the language choice and an entry for every part of the app. */
public class HomeActivity extends AppCompatActivity {

	/**
	 * Request code matched in onRequestPermissionsResult.
	 */
	private static final int LOCATION_REQUEST = 1;

	/**
	 * Filled once by showMetroStations and searched by pickStation to turn a picked name back into
	 * its id.
	 */
	private final List<MetroStationDetails> stations = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
		if (language.isEmpty()) // the screens apply this pref as their locale; an empty one gives the root locale ("M12" months)
			AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_LANGUAGE, "en");
		// Example: an empty pref gives locale "en" and saves "en"; a saved "hi" loads Hindi
		// resources before setContentView inflates the layout.
		Locale locale = new Locale(language.isEmpty() ? "en" : language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.activity_home);

		ImageView languageChnage = findViewById(R.id.languageChnage);
		// The icon shows the current language. Anything other than "hi", empty included, counts as
		// English.
		languageChnage.setImageResource("hi".equals(language) ? R.mipmap.lang_hi : R.mipmap.lang_eng);
		languageChnage.setOnClickListener(v -> {
			// language is the value read when the activity was created. recreate() runs onCreate
			// again, so the new choice is read back and the icon flips. Example: "hi" saves "en",
			// and anything else saves "hi".
			String chosen = "hi".equals(language) ? "en" : "hi";
			AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_LANGUAGE, chosen);
			// Both language keys get the same value.
			AppUtil.saveStringValueInPrefrence(this, AppConstant.Perf_Select_language, chosen);
			recreate();
		});

		open(R.id.btn_bus_stop, new Intent(this, BusStopFragmentBaseActivity.class));
		findViewById(R.id.btn_bus_route).setOnClickListener(v -> { // a new search: no route left over from a stop row, saved route or trip
			AppUtil.saveStringValueInPrefrence(this, AppConstant.Perf_routeId, "");
			startActivity(new Intent(this, RouteFragmentBaseActivity.class));
		});
		open(R.id.nav_saved_bus_stop, new Intent(this, SavedBusStopsFragmentBaseActivity.class));
		open(R.id.nav_saved_route, new Intent(this, SavedRouteFragmentBaseActivity.class));
		// NextBus_FragmentMainActivity builds its first fragment from this class name.
		open(R.id.nav_saved_trip, new Intent(this, NextBus_FragmentMainActivity.class).putExtra(NextBus_FragmentMainActivity.EXTRA_FRAGMENT, SavedTripsFragment.class.getName()));
		open(R.id.infoLayout, new Intent(this, NextBus_FragmentMainActivity.class).putExtra(NextBus_FragmentMainActivity.EXTRA_FRAGMENT, InformationFragment.class.getName()));
		open(R.id.nav_call, new Intent(this, HelpLineFragmentBaseActivity.class));
		// The login flag is read at click time, so a conductor who logged in after this screen
		// opened goes straight to the conductor home.
		findViewById(R.id.nav_conductor_login).setOnClickListener(v -> startActivity(new Intent(this,
				"1".equals(AppUtil.getStringValueFromPrefrence(this, "PREF_CONDUCTOR_LOGIN"))
						? ConductorHomeActivity.class : ConductorLoginActivity.class)));

		// The second argument is the code saved as the activity decision when registration is
		// needed first.
		withAccount(R.id.btnBusTicket, "3", TicketHomeActivity.class);
		withAccount(R.id.nav_card_recharge, "2", CardHomeActivity.class);
		withAccount(R.id.btnBusPass, "4", PassHomeActivity.class);
		withAccount(R.id.nav_feedback, "1", BusFeedbackFragmentBaseActivity.class);
		withAccount(R.id.nav_lost_found, "5", BusLostFoundFragmentBaseActivity.class);

		showMetroStations();
		showTouristPlaces();

		// Without a grant, the request dialog is shown and updates start only in
		// onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			startLocationUpdates();
		else
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtil.saveStringValueInPrefrence(this, "PREF_TOURIST_PLACES", ""); // a tourist trip ends here, as MetroHomeFragment's plan clears it
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// grantResults is empty when the request is interrupted, hence the length check. A denial
		// simply leaves location off.
		if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			startLocationUpdates();
	}

	private void startLocationUpdates() {
		startService(new Intent(this, GooglePlayServicesHelper.class));
	}

	private void open(int id, Intent intent) {
		// The intent is built once in onCreate and reused for every click.
		findViewById(id).setOnClickListener(v -> startActivity(intent));
	}

	/** Parts that need an account open through registration first; OTPVerifyFragment routes by the decision. */
	private void withAccount(int id, String decision, Class<?> screen) {
		findViewById(id).setOnClickListener(v -> {
			// Registration is checked on each click, so registering in between takes effect
			// without reopening the home screen.
			if ("1".equals(AppUtil.getStringValueFromPrefrence(this, "PREF_APP_REG"))) {
				startActivity(new Intent(this, screen));
			} else {
				AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_ACTIVITY_DECISION, decision);
				startActivity(new Intent(this, RegistrationFragmentBaseActivity.class));
			}
		});
	}

	/** Picking a from-station and a to-station opens the metro journey plan. */
	private void showMetroStations() {
		// Each row is "id|name", so row[0] and row[1] must both exist.
		for (String[] row : readAsset("metro_stations.txt")) {
			MetroStationDetails station = new MetroStationDetails();
			station.setStationId(row[0]);
			station.setStationName(row[1]);
			stations.add(station);
		}
		List<String> names = new ArrayList<>();
		for (MetroStationDetails station : stations)
			names.add(station.getStationName());
		AutoCompleteTextView from = findViewById(R.id.auto_complete_from_station);
		AutoCompleteTextView to = findViewById(R.id.auto_complete_to_station);
		from.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
		to.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
		// Both fields share one handler with their roles swapped.
		from.setOnItemClickListener((parent, view, position, id) -> pickStation(from, "PREF_ORIGIN_STATION", to));
		to.setOnItemClickListener((parent, view, position, id) -> pickStation(to, "PREF_DEST_STATION", from));
	}

	private void pickStation(AutoCompleteTextView field, String key, AutoCompleteTextView other) {
		for (MetroStationDetails station : stations) {
			// Compares the field text with each name exactly; with duplicate names the last match
			// wins. This runs only when an item is picked from the dropdown, not for typed text.
			if (station.getStationName().equals(field.getText().toString())) {
				AppUtil.saveStringValueInPrefrence(this, key + "_NAME", station.getStationName());
				AppUtil.saveStringValueInPrefrence(this, key + "_ID", station.getStationId());
			}
		}
		// Reads back whatever ids are stored at that moment. With both present the plan opens;
		// otherwise focus moves to the other field so the user picks it next.
		if (!AppUtil.getStringValueFromPrefrence(this, "PREF_ORIGIN_STATION_ID").isEmpty()
				&& !AppUtil.getStringValueFromPrefrence(this, "PREF_DEST_STATION_ID").isEmpty())
			startActivity(new Intent(this, NextBus_FragmentMainActivity.class).putExtra(NextBus_FragmentMainActivity.EXTRA_FRAGMENT, MetroHomeFragment.class.getName()));
		else
			other.requestFocus();
	}

	/** Popular destinations: each place opens its page, from which a bus trip there can be planned. */
	private void showTouristPlaces() {
		LinearLayout list = findViewById(R.id.containerListView);
		// Each row is "name|page url|lat|lon", and the four fields are passed on unchanged as
		// string extras.
		for (String[] place : readAsset("tourist_places.txt")) {
			// Inflated with the list as parent but not attached, so its layout params come from
			// the LinearLayout and addView attaches it once.
			View item = LayoutInflater.from(this).inflate(R.layout.home_tourist_list_item, list, false);
			((TextView) item.findViewById(R.id.touristPlaceName)).setText(place[0]);
			item.setOnClickListener(v -> startActivity(new Intent(this, TouristPlaceDetailsActivity.class)
					.putExtra("placeName", place[0]).putExtra("touristPlaceUrl", place[1])
					.putExtra("lat", place[2]).putExtra("lon", place[3])));
			list.addView(item);
		}
	}

	/** The rows of a '|'-separated data file shipped in the app's assets. */
	private List<String[]> readAsset(String name) {
		List<String[]> rows = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(name), "UTF-8"))) {
			// Blank lines and lines starting with '#' are skipped. The '|' is escaped because
			// split takes a regex, and a bare '|' would split between every character.
			for (String line; (line = reader.readLine()) != null;)
				if (!line.trim().isEmpty() && !line.startsWith("#"))
					rows.add(line.split("\\|"));
		} catch (Exception e) {
			// On a missing asset or a read error, the rows read so far are returned, so the lists
			// come up short or empty instead of crashing.
			e.printStackTrace();
		}
		return rows;
	}
}
