// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location, provided
// only by the Google Play services app). checkLocationSettings asks the platform LocationManager:
// the settings are met when location is on and the GPS or the network provider is enabled
// (getCurrentLocation falls back from one to the other); otherwise the task fails with a
// ResolvableApiException (status RESOLUTION_REQUIRED) whose resolution opens the system location
// settings.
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

import java.util.ArrayList;
import java.util.List;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> usable = new ArrayList<>();
        if (manager != null && manager.isLocationEnabled()) {
            if (isEnabled(manager, LocationManager.GPS_PROVIDER)) {
                usable.add(LocationManager.GPS_PROVIDER);
            }
            if (isEnabled(manager, LocationManager.NETWORK_PROVIDER)) {
                usable.add(LocationManager.NETWORK_PROVIDER);
            }
        }
        if (!usable.isEmpty()) {
            return Tasks.forResult(new LocationSettingsResponse(usable));
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        Status status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED,
                "Location is off", resolution);
        return Tasks.forException(new ResolvableApiException(status));
    }

    private static boolean isEnabled(LocationManager manager, String provider) {
        try {
            return manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
