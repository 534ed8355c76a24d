// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location): the settings
// check needs the Google Play services app, which Robolectric lacks. The answer of a passed check.
package com.google.android.gms.location;

/**
 * Lacks getLocationSettingsStates of the real response.
 */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
