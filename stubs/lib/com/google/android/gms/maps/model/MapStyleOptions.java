// Stand-in for com.google.android.gms.maps.model.MapStyleOptions (play-services-maps): the maps library is left
// out of the build because its map needs the Google Play services app, which Robolectric lacks.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.util.Scanner;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** Reads the style JSON from a raw resource; Resources.NotFoundException when it is missing. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) throws Resources.NotFoundException {
        try (InputStream in = context.getResources().openRawResource(resourceId); Scanner s = new Scanner(in, "UTF-8")) {
            return new MapStyleOptions(s.useDelimiter("\\A").hasNext() ? s.next() : "");
        } catch (java.io.IOException e) {
            throw new Resources.NotFoundException("raw style " + resourceId + ": " + e);
        }
    }

    public String getJson() {
        return json;
    }
}
