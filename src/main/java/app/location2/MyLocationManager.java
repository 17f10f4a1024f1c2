/*
 * Gets a device location through the fused location provider using a fallback chain.
 * getCurrentLocation asks for a high-accuracy fix, and a null result or a failure moves on to
 * getLastKnownLocation. A null or failed last location moves on to startLocationUpdates, whose
 * callback delivers the first non-null location in each batch. The small listener classes route
 * task results back through the static handle methods into the instance methods, and every outcome
 * reaches the caller through LocationResultListener. fusedClient, locationCallback and
 * locationRequest are assigned only in initLocation, which the constructors call.
 * checkLocationSettings2 separately checks the device settings against locationRequest.
 */
package app.location2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class MyLocationManager {
    public final Context context;
    /**
     * True only for the two-argument constructor; in that mode the update callback removes updates
     * after its first result.
     */
    public final boolean singleUpdate;
    public final LocationResultListener listener;

    /**
     * Assigned in initLocation, together with locationCallback and locationRequest; the request,
     * update and settings methods all use them.
     */
    public FusedLocationProviderClient fusedClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;

    /**
     * Single-update mode with a one-hour request interval (3600000 ms). An exception from
     * initLocation is logged here and not rethrown.
     */
    public MyLocationManager(Context context, LocationResultListener listener) {
        Log.i("MyLocationT1","MyLocation");
        this.context = context;
        this.listener = listener;
        singleUpdate = true;
        try {
            initLocation(3600000L);
        }catch(Exception ex){
            Log.i("MyLocationT1","MyLocation-Exception"+ex.getLocalizedMessage());
        }
    }

    /**
     * Continuous mode: updates arrive on the given interval in milliseconds until
     * stopLocationUpdates removes the callback.
     */
    public MyLocationManager(Context context,long interval,LocationResultListener listener) {
        Log.i("MyLocationT1","MyLocation");
        this.context = context;
        this.listener = listener;
        singleUpdate = false;
        try {
            initLocation(interval);
        }catch(Exception ex){
            Log.i("MyLocationT1","MyLocation-Exception"+ex.getLocalizedMessage());
        }
    }

    /**
     * Builds the settings request from locationRequest. Success reaches listener.onReady and
     * failure reaches listener.onError, through the two settings listener classes.
     */
    public void checkLocationSettings2() {
        Log.i("MyLocationT1","checkLocationSettingsAreMet");
        LocationSettingsRequest.Builder builder =  new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(context);

        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(new SettingsSuccessListener(this));
        task.addOnFailureListener(new SettingsFailureListener(this));
    }

    public void getCurrentLocation() {
        Log.i("MyLocationT1","getCurrentLocation");

        // Needs fine location permission. Without it the method reports onUnavailable and does not
        // try the last-known or update fallbacks.
        if(ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED){
            try {
                // The token source is created inline and not kept, so nothing here can cancel the
                // request.
                Task<Location> task = fusedClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, new CancellationTokenSource().getToken());
                task.addOnSuccessListener(new CurrentLocationSuccessListener(this));
                task.addOnFailureListener(new CurrentLocationFailureListener());
                // Failure listeners run in the order they were added:
                // CurrentLocationFailureListener logs first, then this one moves down the chain.
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        getLastKnownLocation();
                    }
                });
            }catch(Exception ex)
            {
                // Only synchronous exceptions land here. Asynchronous failures go to
                // CurrentLocationFailureListener for logging and then fall back to the last known location.
                listener.onStatus("getCurrentLocation:"+ex.getLocalizedMessage());
            }
        }
        else
            listener.onUnavailable("Current Location");
    }

    public void getLastKnownLocation() {
        Log.i("MyLocationT1","getLastKnownLocation");

        // The last known location needs only coarse permission, so it can still run after
        // getCurrentLocation was refused for lack of fine permission.
        if(ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {
            try {
                Task<Location> task = fusedClient.getLastLocation();
                task.addOnSuccessListener(new LastLocationSuccessListener(this));
                task.addOnFailureListener(new LastLocationFailureListener());
                // A failed last-location task goes straight to periodic updates, the final step of
                // the chain.
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        startLocationUpdates();
                    }
                });
            }catch(Exception ex){
                Log.i("MyLocationT1","getLastKnownLocation"+ex.getLocalizedMessage());
                listener.onStatus("getLastKnownLocation:"+ex.getLocalizedMessage());
            }
        }
        else
        {
            Log.i("MyLocationT1","getLastKnownLocation: else");
            listener.onUnavailable("Last Known Location");
        }
    }


    /**
     * Creates the client, the update callback and a balanced-power request whose interval is the
     * given value in milliseconds. It runs from the constructors only.
     */
    public final void initLocation(long interval) {
        Log.i("MyLocationT1","initLocationSetUp");
        fusedClient  = LocationServices.getFusedLocationProviderClient(context);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Log.i("MyLocationT1","locationCallback-onLocationResult: " + locationResult);
                Location location = null;

                // With no result the listener still gets a call, with a null location.
                if(locationResult == null) {
                    MyLocationManager.this.listener.onLocation(location);
                }
                else {
                    Log.i("MyLocationT1","locationCallback-onLocationResult: " + locationResult.getLocations());

                    // Takes the first non-null location in the batch. If the list is empty or
                    // holds only nulls, onLocation receives null.
                    for(Location loc : locationResult.getLocations())
                        if(loc != null){
                            location=loc;
                            break;
                        }

                    // In single-update mode the callback is removed before the listener is
                    // notified, so one batch produces one delivery.
                    if(isSingleUpdate(MyLocationManager.this)) // if just want one location update then stop updates
                        stopLocationUpdates();

                    getListener(MyLocationManager.this).onLocation(location);
                }
            }
        };

        locationRequest = new LocationRequest.Builder(interval).setIntervalMillis(interval).setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).build();
    }

    public final void onLocationSettingsSuccess(LocationSettingsResponse response) {
        Log.i("MyLocationT1","checkLocationSettingsAreMet- Sucess: " + response);
        listener.onReady();
    }

    public final void onLocationSettingsFailure(Exception ex) {
        Log.i("MyLocationT1","checkLocationSettingsAreMet - onFailure: " + ex.getLocalizedMessage());
        listener.onError(ex);
    }

    /**
     * A non-null fix removes any updates registered with locationCallback before delivering. A
     * null fix continues to the last known location.
     */
    public final void onCurrentLocationSuccess(Location currentLocation) {
        Log.i("MyLocationT1","getCurrentLocation"+"- onSuccess: " + currentLocation);

        if (currentLocation != null) {
            stopLocationUpdates();
            listener.onLocation(currentLocation);
        }else {
            getLastKnownLocation();
        }
    }

    /**
     * A null last location leads to startLocationUpdates; from there, locations arrive only
     * through locationCallback.
     */
    public final void onLastLocationSuccess(Location lastLocation) {
        Log.i("MyLocationT1","getLastKnownLocation"+"- onSuccess: " + lastLocation);

        if (lastLocation != null) {
            stopLocationUpdates();
            listener.onLocation(lastLocation);
        }
        else {
            startLocationUpdates();
        }
    }

    /**
     * The callback runs on the main looper. Success of the request is only logged, while failure
     * reaches listener.onStatus through UpdatesFailureListener.
     */
    public final void startLocationUpdates() {
        Log.i("MyLocationT1","startLocationUpdates");
        Task <Void> task = fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        task.addOnSuccessListener(new UpdatesStartedListener());
        task.addOnFailureListener(new UpdatesFailureListener(this));
    }

    public final void onUpdatesFailure(Exception ex){

        // The status string is prefixed with the method name, like the other onStatus messages.
        this.listener.onStatus("startLocationUpdates:"+ex.getLocalizedMessage());

        Log.i("MyLocationT1","startLocationUpdates- onFailure"+ex.getLocalizedMessage());
    }


    /**
     * Also called from the callback in single-update mode and after a fix from either direct
     * request.
     */
    public void stopLocationUpdates() {
        fusedClient.removeLocationUpdates(locationCallback);
    }

    public static void logCurrentFailure(Exception exc) {
        Log.i("MyLocationT1","getCurrentLocation-onFailure: " + exc.getLocalizedMessage());
    }

    public static void logLastFailure(Exception exc) {
        Log.i("MyLocationT1","getLastBestLocation" + "- onFailure: " + exc.getLocalizedMessage());
    }

    public static void logUpdatesStarted(Void aVoid) {
        Log.i("MyLocationT1","startLocationUpdates- success");
    }

    /**
     * Static accessors used by the anonymous LocationCallback in initLocation.
     */
    public static boolean isSingleUpdate(MyLocationManager myLocationManager) {
        return myLocationManager.singleUpdate;
    }

    public static LocationResultListener getListener(MyLocationManager myLocationManager) {
        return myLocationManager.listener;
    }

    /**
     * Caller-side contract. onLocation can receive null from the update callback. onStatus gets
     * "method:message" text for exceptions. onUnavailable names the request that lacked
     * permission, either "Current Location" or "Last Known Location". onReady and onError come
     * only from checkLocationSettings2.
     */
    public interface LocationResultListener {
        void onLocation(Location location);

        void onStatus(String status);

        void onUnavailable(String location);

        void onReady();

        void onError(Exception ex);

    }

    /**
     * These static methods are the entry points the separate listener classes call. The handle
     * methods for success forward to instance methods, and the failure ones for current and last
     * location only log.
     */
    public static void handleSettingsSuccess(MyLocationManager manager, LocationSettingsResponse response) {
          manager.onLocationSettingsSuccess(response);
    }

    public static void handleSettingsFailure(MyLocationManager manager,Exception exc) {
        manager.onLocationSettingsFailure(exc);
    }

    public static void handleCurrentLocation(MyLocationManager manager, Location location) {
        manager.onCurrentLocationSuccess(location);
    }

    public static void handleCurrentFailure(Exception exc) {
        MyLocationManager.logCurrentFailure(exc);
    }

    public static void handleLastLocation(MyLocationManager manager, Location location) {
        manager.onLastLocationSuccess(location);
    }

    public static void handleLastFailure(Exception exc) {
        MyLocationManager.logLastFailure(exc);
    }

    public static void handleUpdatesStarted(Void aVoid) {
        MyLocationManager.logUpdatesStarted(aVoid);
    }

    public static void handleUpdatesFailure(MyLocationManager myLocationManager, Exception exc) {
        myLocationManager.onUpdatesFailure(exc);
    }

}
