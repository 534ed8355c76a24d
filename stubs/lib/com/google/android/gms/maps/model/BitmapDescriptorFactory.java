// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps): the real one
// needs the map renderer of the Google Play services app, which Robolectric lacks.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Needs no setup; the real factory fails until the maps library is initialized.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
