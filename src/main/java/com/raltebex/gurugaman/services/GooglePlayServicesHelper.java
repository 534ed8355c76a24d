/*
 * Runs as a started service that registers one callback for high-accuracy fused location updates.
 * For each location it receives, it stores the position and the GPS state in preferences, then
 * broadcasts the position locally. onCreate creates the client, onStartCommand registers the
 * callback, and onDestroy removes that same callback object, which is why it is a single field
 * rather than a new instance per start.
 */
package com.raltebex.gurugaman.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.LogManager;

/**
 * Follows the device location while started (the home screen starts it once location permission is
 * granted). Each fix is saved as PREF_CURRENT_LAT/LON, then sent as the local broadcast
 * ACTION_LOCATION_BROADCAST with String extras extra_latitude / extra_longitude. PREF_GPS_STATUS holds
 * "true" or "false": whether the GPS provider is on.
 */
public class GooglePlayServicesHelper extends Service {

	public static final String ACTION_LOCATION_BROADCAST = "com.raltebex.gurugaman.LOCATION_BROADCAST";
	public static final String EXTRA_LATITUDE = "extra_latitude";
	public static final String EXTRA_LONGITUDE = "extra_longitude";
	/**
	 * In milliseconds: asks for a location about every 10 seconds; the provider may deliver sooner
	 * or later.
	 */
	private static final long UPDATE_INTERVAL = 10000;

	private FusedLocationProviderClient locationClient;
	private final LocationCallback locationCallback = new LocationCallback() {
		@Override
		public void onLocationResult(LocationResult result) {
			// A result can hold several locations; only the newest is published, and a null one is
			// skipped.
			Location location = result.getLastLocation();
			if (location != null)
				publish(location);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		locationClient = LocationServices.getFusedLocationProviderClient(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stored at every start, before any location arrives, so readers see the provider state
		// even if no location comes.
		AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_GPS_STATUS, String.valueOf(AppUtil.isGPSEnabled(this)));
		LocationRequest request = LocationRequest.create()
				.setInterval(UPDATE_INTERVAL)
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		try {
			// Repeated start commands reuse the same callback, so the client replaces the earlier
			// request instead of adding another.
			locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
		} catch (SecurityException e) {
			LogManager.printLog("GooglePlayServicesHelper", "no location permission: " + e);
			stopSelf();
			// Without permission the service stops and asks not to be restarted. Otherwise
			// START_STICKY lets the system recreate it, and because onStartCommand never reads its
			// intent, a null intent on restart is not a problem.
			return START_NOT_STICKY;
		}
		return START_STICKY;
	}

	private void publish(Location location) {
		String latitude = String.valueOf(location.getLatitude());
		String longitude = String.valueOf(location.getLongitude());
		AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_CURRENT_LAT, latitude);
		AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_CURRENT_LON, longitude);
		// Read again on every location so the preference follows the user turning GPS on or off.
		AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_GPS_STATUS, String.valueOf(AppUtil.isGPSEnabled(this)));
		Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
		intent.putExtra(EXTRA_LATITUDE, latitude);
		intent.putExtra(EXTRA_LONGITUDE, longitude);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		locationClient.removeLocationUpdates(locationCallback);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

