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
public class MyLocationT {
    private static final String TAG = "MyLocationT1";
    private final Context context;
    private final MyLocationListener myLocationListener;
    /**
     * True for the one-shot constructor, whose callback removes updates after its first result.
     * False for the interval constructor.
     */
    private final boolean isStopLocationUpdates;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;

    // Constructor for the MyLocationT class.
    public MyLocationT(Context context, long minimumTime, MyLocationListener listener) {
        Log.i(TAG, "MyLocation");
        // Store the context and location listener.
        this.context = context;
        this.myLocationListener = listener;
        this.isStopLocationUpdates = false;
        // This code sets up a location client and request to track user location updates.
        try {
            initLocationSetUp(minimumTime);
        } catch (Exception e) {
            Log.i(TAG, "MyLocation-Exception" + e.getLocalizedMessage());
        }
    }

    // Constructor for the MyLocationT class; updates stop after the first location result.
    public MyLocationT(Context context, MyLocationListener listener) {
        Log.i(TAG, "MyLocation");
        // Store the context and location listener.
        this.context = context;
        this.myLocationListener = listener;
        this.isStopLocationUpdates = true;
        // This code sets up a location client and request to track user location updates.
        try {
            // 60 * 60 * 1000 = 3,600,000 ms, which is one hour. In this mode updates are removed
            // after the first result anyway.
            initLocationSetUp(60 * 60 * 1000L);
        } catch (Exception e) {
            Log.i(TAG, "MyLocation-Exception" + e.getLocalizedMessage());
        }
    }

    // This function initializes the location tracking system.
    private void initLocationSetUp(long minimumTime) {
        Log.i(TAG, "initLocationSetUp");
        // Get an instance of the fused location provider client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Define the location callback instance to handle location updates.
        locationCallback = new LocationCallback() {
            // This method is called when a new location is available.
            @Override
            public void onLocationResult(@NonNull LocationResult result) {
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
                // Removal happens before the listener call. In one-shot mode updates therefore end
                // with this result, even a null one.
                if (isStopLocationUpdates)
                    stopLocationUpdates();
                myLocationListener.onLocationFound(location);

            }
        };


        // Balanced power, with no distance filter or minimum update interval. The settings check
        // tests this request, while getCurrentLocation asks for high accuracy on its own.
        locationRequest = new LocationRequest.Builder(minimumTime)
                .setIntervalMillis(minimumTime)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .build();

    }

    // Set up a listener for successful location settings check.
    public void checkLocationSettingsAreMet() {
        // Checks against locationRequest built in the constructor. The result arrives
        // asynchronously through onLocationCheckMet or onLocationSettingNotMet.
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
     * Needs FINE location. The fallback order is current fix, then last known fix, then updates. A
     * failed task is logged and falls back to the next step.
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
                        .addOnFailureListener(MyLocationT::handleCurrentLocationFailure)
                        .addOnFailureListener(e -> getLastKnownLocation());
            } catch (Exception e) {
                myLocationListener.onLocationError("getCurrentLocation:" + e.getLocalizedMessage());
            }
        } else {
            // The label tells the listener which lookup lacked permission.
            myLocationListener.onLocationPermissionIssue("Current Location");
        }
    }

    /**
     * Handles the success of the location request.
     * If the location is not null, it stops any ongoing location updates and notifies
     * the location listener about the new location through onLocationFound(location).
     * Otherwise it falls back to the last known location.
     */
    private void handleCurrentLocationSuccess(Location location) {
        // A found fix removes any running updates in both modes, before the listener is notified.
        Log.i(TAG, "getCurrentLocation- onSuccess: " + location);
        if (location != null) {
            // Location found, stop any ongoing location updates.
            stopLocationUpdates();
            myLocationListener.onLocationFound(location);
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
     * Needs only COARSE location; a denial is reported with the label "Last Known Location".
     */
    public void getLastKnownLocation() {
        Log.i(TAG, "getLastKnownLocation");
        // Check if the permission to access the coarse location is granted by the user.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(location -> handleLastLocationSuccess(location))
                        .addOnFailureListener(MyLocationT::handleLastLocationFailure)
                        .addOnFailureListener(e -> startLocationUpdates());
            } catch (Exception e) {
                Log.i(TAG, "getLastKnownLocation" + e.getLocalizedMessage());
                myLocationListener.onLocationError("getLastKnownLocation:" + e.getLocalizedMessage());
            }
        } else {
            Log.i(TAG, "getLastKnownLocation: else");
            myLocationListener.onLocationPermissionIssue("Last Known Location");
        }
    }

    /**
     * Handles the success of the last known location request.
     *
     * @param location The retrieved location.
     */
    private void handleLastLocationSuccess(Location location) {
        Log.i(TAG, "getLastKnownLocation- onSuccess: " + location);
        // Like the current-location path, this removes updates whatever the mode, then reports the
        // cached fix. Only a missing fix starts updates.
        if (location != null) {
            stopLocationUpdates();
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
     * No removal happens before requesting. This is reached only after a permission check, via the
     * null-fix path of getCurrentLocation or getLastKnownLocation.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        Log.i(TAG, "startLocationUpdates");
        // Request location updates.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnSuccessListener(MyLocationT::handleLocationUpdatesStarted)
                .addOnFailureListener(this::handleLocationUpdatesFailure);
    }

    /**
     * Removes the callback created in initLocationSetUp. It is also called after each fix from the
     * current or last-known lookup.
     */
    public void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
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
        void onLocationPermissionIssue(String s);
    }

}
