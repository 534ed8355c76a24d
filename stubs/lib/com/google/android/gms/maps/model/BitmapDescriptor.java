// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps): the maps library is left
// out of the build because its map needs the Google Play services app, which Robolectric lacks.
// It keeps the drawable resource id so a test can tell the icons apart.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
