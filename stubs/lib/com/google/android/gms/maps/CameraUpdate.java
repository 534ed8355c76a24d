// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): the maps library is left out of
// the build because its map needs the Google Play services app, which Robolectric lacks.
// Either a camera position or bounds to fit into a width x height box less padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int width, height, padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The position the camera ends at: for bounds, their centre at the largest zoom (Web Mercator, 256 px tiles) that fits them. */
    CameraPosition apply() {
        if (position != null) return position;
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double lonFraction = (ne.longitude - sw.longitude) / 360;
        double latFraction = (mercator(ne.latitude) - mercator(sw.latitude)) / (2 * Math.PI);
        double zoom = Math.min(zoomFor(width - 2 * padding, lonFraction), zoomFor(height - 2 * padding, latFraction));
        return new CameraPosition(bounds.getCenter(), (float) Math.min(21, zoom));
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double zoomFor(int pixels, double fraction) {
        return Math.log(Math.max(1, pixels) / 256.0 / fraction) / Math.log(2);
    }
}
