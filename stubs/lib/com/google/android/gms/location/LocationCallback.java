// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location): the fused location
// client needs the Google Play services app, which Robolectric lacks; see FusedLocationProviderClient.
package com.google.android.gms.location;

/**
 * Lacks onLocationAvailability, which the real class has.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
