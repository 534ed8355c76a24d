// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location): the real check needs the
// Google Play services app, which Robolectric lacks. This one asks Android's LocationManager (a test sets it with
// ShadowLocationManager.setLocationEnabled / setProviderEnabled): high accuracy needs the GPS provider, other
// priorities any location. When off, the task fails with a ResolvableApiException whose resolution opens the
// location settings screen, as the real one's dialog would lead there.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isLocationEnabled();
        for (LocationRequest r : request.getLocationRequests()) {
            if (r.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) ok &= lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        if (ok) return Tasks.forResult(new LocationSettingsResponse());
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location settings are off", settings)));
    }
}
