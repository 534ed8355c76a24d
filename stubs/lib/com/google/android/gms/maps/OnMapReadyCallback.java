// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps): the maps library is left out
// of the build because its map needs the Google Play services app, which Robolectric lacks.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
