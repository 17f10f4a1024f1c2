package com.pa.skycandy.mylocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.CancellationTokenSource;

/**
 * This class is responsible for managing location-related operations using the FusedLocationProviderClient.
 * It handles location updates, checks permissions, and settings for location services.
 */
@SuppressLint("LogNotTimber")
public class MyLocationService {
    private static final String TAG = "MyLocation1";
    private final Context context;
    private final MyLocationListener myLocationListener;
    private final long minimumTime;
    private final float minimumDistance;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Set from a successful current or last-known lookup.
     */
    private Location mLocation = null;

    // Constructor for the MyLocationService class.
    public MyLocationService(Context context, long minimumTime, float minimumDistance, MyLocationListener listener) {
        Log.i(TAG, "MyLocation");
        // Store the context, minimum time, minimum distance, and location listener.
        this.context = context;
        this.minimumTime = minimumTime;
        this.minimumDistance = minimumDistance;
        this.myLocationListener = listener;
        // This code sets up a location client and request to track user location updates.
        try {
            initLocationSetUp();
        } catch (Exception e) {
            Log.i(TAG, "MyLocation-Exception" + e.getLocalizedMessage());
        }
    }

    // Define the interface for receiving location updates.
    public interface MyLocationListener {
        // Called when the location is found (current or last known location).
        void onLocationFound(Location location);

        // Called when an error occurs during location retrieval or updates.
        void onLocationError(String error);

        // Called when location settings are not met.
        void onLocationSettingNotMet(Exception e);

        // Called when the location check is met.
        void onLocationCheckMet();

        // Called when there is an issue with location permissions.
        void onLocationPermissionIssue();
    }

    // This function initializes the location tracking system.
    private void initLocationSetUp() {
        Log.i(TAG, "initLocationSetUp");
        // Get an instance of the fused location provider client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Define the location callback instance to handle location updates.
        locationCallback = new LocationCallback() {
            // This method is called when a new location is available.
            @Override
            public void onLocationResult(@NonNull LocationResult result) {
                // Runs on the main looper passed in startLocationUpdates.
                Log.i(TAG, "locationCallback-onLocationResult: " + result);
                Location location = null;
                // Check if the result is null, and if so, call the onLocationFound method with a null location.
                if (result == null) {
                    myLocationListener.onLocationFound(null);
                    return;
                }
                // Log the locations received from the location result.
                Log.i(TAG, "locationCallback-onLocationResult: " + result.getLocations());
                // Take the first non-null location received in the result
                for (Location resultLocation : result.getLocations()) {
                    if (resultLocation != null) {
                        location = resultLocation;
                        break;
                    }
                }
                // Receives null when the batch holds no non-null location.
                myLocationListener.onLocationFound(location);
            }
        };

        // Build the location request based on the provided time and distance settings.
        if (mLocation == null) {
            // Builder(minimumTime) already sets the interval. Updates come at least 5000 ms apart
            // whatever the interval, and only after the device has moved minimumDistance metres.
            locationRequest = new LocationRequest.Builder(minimumTime)
                    .setIntervalMillis(minimumTime)
                    .setMinUpdateIntervalMillis(5000)
                    .setMinUpdateDistanceMeters(minimumDistance)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .build();
        } else {
            locationRequest = new LocationRequest.Builder(minimumTime)
                    .setIntervalMillis(minimumTime)
                    .setMinUpdateDistanceMeters(minimumDistance)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .build();
        }
    }

    // Set up a listener for successful location settings check.
    public void checkLocationSettingsAreMet() {
        Log.i(TAG, "checkLocationSettingsAreMet");
        // Create a location settings request with the configured location request.
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Get the settings client and perform the check location settings request.
        LocationServices.getSettingsClient(context)
                .checkLocationSettings(locationSettingsRequestBuilder.build())
                // Handle the success and failure of the settings check
                .addOnSuccessListener(locationSettingsResponse -> handleSettingsCheckSuccess(locationSettingsResponse))
                .addOnFailureListener(this::handleSettingsCheckFailure);
    }

    /**
     * Handles the successful response of location settings check.
     *
     * @param locationSettingsResponse The response from the location settings request.
     */
    private void handleSettingsCheckSuccess(LocationSettingsResponse locationSettingsResponse) {
        Log.i(TAG, "checkLocationSettingsAreMet- Sucess: " + locationSettingsResponse);
        // Call the onLocationCheckMet method in the listener to indicate that location settings are met.
        myLocationListener.onLocationCheckMet();
    }

    /**
     * Handles the failure of location settings check.
     *
     * @param e The exception indicating the failure reason.
     */
    private void handleSettingsCheckFailure(Exception e) {
        Log.i(TAG, "checkLocationSettingsAreMet - onFailure: " + e.getLocalizedMessage());
        // Call the onLocationSettingNotMet method in the listener to indicate that location settings are not met.
        myLocationListener.onLocationSettingNotMet(e);
    }

    /**
     * Needs FINE location; otherwise only onLocationPermissionIssue is called. The fallback order
     * is current fix, then last known fix, then periodic updates. A failed task is logged and
     * falls back to the next step.
     */
    public void getCurrentLocation() {
        Log.i(TAG, "getCurrentLocation");
        // Check if the permission to access the fine location is granted by the user.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Creates a cancellation token source for location requests.
                CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
                // Request the current location using the fused location provider client.
                fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.getToken())
                        // Attaches a success listener to handle the result of the location request.
                        .addOnSuccessListener(location -> handleCurrentLocationSuccess(location))
                        .addOnFailureListener(MyLocationService::handleCurrentLocationFailure)
                        .addOnFailureListener(e -> getLastKnownLocation());
            } catch (Exception e) {
                // Only exceptions thrown while issuing the request land here. Asynchronous
                // failures go to handleCurrentLocationFailure and then to the last known fix.
                myLocationListener.onLocationError("getCurrentLocation:" + e.getLocalizedMessage());
            }
        } else {
            Log.i(TAG, "getCurrentLocation: else");
            myLocationListener.onLocationPermissionIssue();
        }
    }

    /**
     * Handles the success of the location request.
     * If the location is not null, it notifies the location listener about the new location
     * through onLocationFound(location) and updates the instance variable mLocation.
     * After successfully updating the current location, it proceeds to start regular location updates.
     */
    private void handleCurrentLocationSuccess(Location location) {
        // The order is: notify the listener, remember the fix, then switch to periodic updates.
        // The listener can get this fix and then further callback results.
        Log.i(TAG, "getCurrentLocation- onSuccess: " + location);
        if (location != null) {
            myLocationListener.onLocationFound(location);
            // Successfully updated the current location, start regular location updates.
            mLocation = location;
            startLocationUpdates();
        } else {
            // Retrieve the last known location
            getLastKnownLocation();
        }
    }

    /**
     * Handles the failure of the location request.
     *
     * @param e The exception thrown during the location request.
     */
    private static void handleCurrentLocationFailure(Exception e) {
        Log.i(TAG, "getCurrentLocation-onFailure: " + e.getLocalizedMessage());
    }

    /**
     * Needs only COARSE location. A null last location, meaning the device has no recent fix,
     * leads to periodic updates.
     */
    public void getLastKnownLocation() {
        Log.i(TAG, "getLastKnownLocation");
        // Check if the permission to access the coarse location is granted by the user.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(location -> handleLastLocationSuccess(location))
                        .addOnFailureListener(MyLocationService::handleLastLocationFailure)
                        .addOnFailureListener(e -> startLocationUpdates());
            } catch (Exception e) {
                Log.i(TAG, "getLastKnownLocation" + e.getLocalizedMessage());
                myLocationListener.onLocationError("getLastKnownLocation:" + e.getLocalizedMessage());
            }
        } else {
            Log.i(TAG, "getLastKnownLocation: else");
            myLocationListener.onLocationPermissionIssue();
        }
    }

    /**
     * Handles the success of the last known location request.
     *
     * @param location The retrieved location.
     */
    private void handleLastLocationSuccess(Location location) {
        // A cached fix is reported without starting periodic updates. Updates start only when no
        // cached fix exists.
        Log.i(TAG, "getLastKnownLocation- onSuccess: " + location);
        if (location != null) {
            mLocation = location;
            myLocationListener.onLocationFound(location);
        } else {
            // Last known location is null, start location updates
            startLocationUpdates();
        }
    }

    /**
     * Handles the failure of the last known location request.
     *
     * @param e The exception thrown during the last known location request.
     */
    private static void handleLastLocationFailure(Exception e) {
        // Logged here; the failure listener added after this one starts periodic updates.
        Log.i(TAG, "getLastBestLocation- onFailure: " + e.getLocalizedMessage());
    }

    /**
     * Handles successful start of location updates.
     *
     * @param unused Placeholder object for success callback.
     */
    private static void handleLocationUpdatesStarted(Void unused) {
        Log.i(TAG, "startLocationUpdates- success");
    }

    /**
     * Handles failure during the start of location updates.
     *
     * @param e The exception that occurred.
     */
    private void handleLocationUpdatesFailure(Exception e) {
        // Unlike the other task failure handlers, this one reports to the listener.
        myLocationListener.onLocationError("startLocationUpdates:" + e.getLocalizedMessage());
        Log.i(TAG, "startLocationUpdates- onFailure" + e.getLocalizedMessage());
    }

    /**
     * Reached only through handleCurrentLocationSuccess or handleLastLocationSuccess, which run
     * after getCurrentLocation or getLastKnownLocation has passed its permission check.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        Log.i(TAG, "startLocationUpdates");
        // Stop any ongoing location updates
        stopLocationUpdates();
        // Request location updates.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnSuccessListener(MyLocationService::handleLocationUpdatesStarted)
                .addOnFailureListener(this::handleLocationUpdatesFailure);
    }

    /**
     * Updates continue until this is called. startLocationUpdates also calls it on every restart.
     */
    public void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

}
