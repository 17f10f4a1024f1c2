// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location:
// the fused provider lives in the Google Play services app). It hands on to the platform
// LocationManager (under Robolectric its shadow, where a test sets fixes and provider states):
// getLastLocation gives the newest last-known fix of any provider, getCurrentLocation asks the
// platform for a fresh fix from GPS (high accuracy) or network (balanced), falling back to the
// other provider when the first is off, and gives null when no provider is on; location updates
// are taken from the GPS and network providers. Tasks are the real play-services-tasks ones.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Platform listeners of each callback, shared by all clients of the process as with the real service. */
    private static final Map<LocationCallback, List<LocationListener>> LISTENERS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            LocationManager manager = manager();
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null
                        || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()
                        || (location.getElapsedRealtimeNanos() == newest.getElapsedRealtimeNanos()
                        && location.getTime() > newest.getTime()))) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        TaskCompletionSource<Location> source = cancellationToken != null
                ? new TaskCompletionSource<>(cancellationToken) : new TaskCompletionSource<>();
        try {
            LocationManager manager = manager();
            String provider = pickProvider(manager, priority);
            if (provider == null) {
                // Location unavailable: the fused provider answers null rather than failing.
                source.trySetResult(null);
                return source.getTask();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CancellationSignal signal = new CancellationSignal();
                if (cancellationToken != null) {
                    cancellationToken.onCanceledRequested(signal::cancel);
                }
                manager.getCurrentLocation(provider, signal, context.getMainExecutor(), source::trySetResult);
            } else {
                source.trySetResult(manager.getLastKnownLocation(provider));
            }
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            LocationManager manager = manager();
            synchronized (LISTENERS) {
                // A callback registered again replaces its earlier request.
                removeListeners(manager, callback);
                List<LocationListener> listeners = new ArrayList<>();
                List<String> all = manager.getAllProviders();
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (!all.contains(provider)) {
                        continue;
                    }
                    LocationListener listener = location ->
                            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    manager.requestLocationUpdates(provider, request.minUpdateIntervalMillis,
                            request.minUpdateDistanceMeters, listener,
                            looper != null ? looper : Looper.getMainLooper());
                    listeners.add(listener);
                }
                LISTENERS.put(callback, listeners);
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (LISTENERS) {
            removeListeners(manager(), callback);
        }
        return Tasks.forResult(null);
    }

    private static void removeListeners(LocationManager manager, LocationCallback callback) {
        List<LocationListener> listeners = LISTENERS.remove(callback);
        if (listeners != null) {
            for (LocationListener listener : listeners) {
                manager.removeUpdates(listener);
            }
        }
    }

    private static String pickProvider(LocationManager manager, int priority) {
        if (!manager.isLocationEnabled()) {
            return null;
        }
        String first = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = LocationManager.GPS_PROVIDER.equals(first)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        List<String> all = manager.getAllProviders();
        for (String provider : new String[]{first, second}) {
            if (all.contains(provider) && manager.isProviderEnabled(provider)) {
                return provider;
            }
        }
        return null;
    }
}
