/*
 * Interprets permission-request results and current grants as counts or small integer codes, and
 * turns coordinates into display names by reverse geocoding the first address the platform
 * Geocoder returns. Each geocoding method builds its own Geocoder and catches only IOException,
 * falling back to empty strings or a string resource. The one mutable field, attempts, is instance
 * state read only by the LatLng overload of getLocationName, so that overload acts differently on
 * its first failed lookup than on later ones.
 */
package com.pa.skycandy.mylocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.R;
import com.pa.skycandy.util.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A utility class for getting location details using Geocoder.
 */
@SuppressLint("LogNotTimber")
public class MyLocationHelperT {

    /**
     * Constant for tag used for logging.
     */
    private final String LOG_TAG = "MyLocationHelper1";

    /**
     * Starts at 0 and is only ever raised to 1, by the LatLng getLocationName; nothing here resets
     * it, so only the first empty lookup on an instance gets a retry.
     */
    private int attempts = 0;

    /**
     * True only when every entry in the map was counted: a granted CAMERA always counts, granted
     * storage entries count only below API 29, and any other key never counts. Example:
     * {CAMERA=true, WRITE_EXTERNAL_STORAGE=true} gives 2 of 2 on API 28 but 1 of 2 on API 30; an
     * empty map gives 0 of 0, so true.
     */
    public boolean isCameraStoragePermissionGranted(Map<String, Boolean> isGranted) {
        int grantedCount = 0;
        for (Map.Entry<String, Boolean> entry : isGranted.entrySet()) {
            Log.e(LOG_TAG, "isCameraStoragePermissionGranted" + entry.getKey());
            Log.e(LOG_TAG, "isCameraStoragePermissionGranted" + entry.getValue());
            if (Manifest.permission.CAMERA.equals(entry.getKey()) && entry.getValue() == true) {
                grantedCount++;
            }
            if (Build.VERSION.SDK_INT < 29) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(entry.getKey()) && entry.getValue() == true) {
                    grantedCount++;
                }
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(entry.getKey()) && entry.getValue() == true) {
                    grantedCount++;
                }

            }

        }
        return grantedCount == isGranted.size();
    }

    /**
     * Codes are 0 none, 1 coarse, 2 fine, 3 background, 4 notifications. Each granted entry
     * overwrites the code, so the last granted entry in the map's iteration order wins, not the
     * highest: COARSE then FINE gives 2, FINE then COARSE gives 1.
     */
    public int isPermissionGranted(Map<String, Boolean> permission) {
        int location = 0;
        for (Map.Entry<String, Boolean> entry : permission.entrySet()) {
            Log.e(LOG_TAG, "isPermissionGranted" + entry.getKey());
            if (Manifest.permission.POST_NOTIFICATIONS.equals(entry.getKey()) && entry.getValue() == true)
                location = 4;
            if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(entry.getKey()) && entry.getValue() == true)
                location = 3;
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(entry.getKey()) && entry.getValue() == true)
                location = 2;
            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(entry.getKey()) && entry.getValue() == true)
                location = 1;
        }
        return location;
    }

    public int checkLocationPermission(Context context) {
        int permissionCode = 0;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permissionCode = 1;
        }
        // Checked after coarse so a fine grant overrides it: 2 for fine, else 1 for coarse only,
        // else 0.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permissionCode = 2;
        }


        Log.i("MyLocationHelper1", "checkPermission:" + permissionCode);
        return permissionCode;
    }

    /**
     * Get LocationName and SubLocation Name from the location using latitude and longitude
     *
     * @param context   -pass calling method context
     * @param latitude  -latitude
     * @param longitude -longitude
     * @return -locationDetailArray-String array
     */
    public String[] getLocationDetails(Context context, double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(context);
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            Address address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
            if (address != null) {
                String locName = "";
                // Each part is skipped when null or the literal text "null". The second string
                // joins admin area, country code and postal code with spaces, e.g. "CA", "US",
                // "94043" gives "CA US 94043", while a missing postal code leaves a trailing
                // space, "CA US ".
                if (address.getLocality() != null && !"null".equals(address.getLocality())) {
                    locName += address.getLocality();
                }
                String subLocName = "";
                if (address.getAdminArea() != null && !"null".equals(address.getAdminArea())) {
                    subLocName += address.getAdminArea() + " ";
                }
                if (address.getCountryCode() != null && !"null".equals(address.getCountryCode())) {
                    subLocName += address.getCountryCode() + " ";
                }
                if (address.getPostalCode() != null && !"null".equals(address.getPostalCode())) {
                    subLocName += address.getPostalCode();
                }

                return new String[]{locName, subLocName};
            }

        } catch (IOException e) {
            Log.d("MyLocationHelper1", "IOException" + e.getLocalizedMessage());
        }
        // Reached when there is no address or an IOException was caught, so callers always get a
        // two-element array.
        return new String[]{"", ""};
    }

    /**
     * Get Location from the Internet using Location
     */
    public String getLocationName(Context context, Location location) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        String locationName = null;
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addresses != null && !addresses.isEmpty()) {
                locationName = addresses.get(0).getLocality();
                // A name under two characters is treated as missing, so the fallback order is
                // locality, then sub-admin area, then country name, then the not-available string
                // resource.
                if (locationName == null || locationName.length() < 2) {
                    locationName = addresses.get(0).getSubAdminArea();
                    if (locationName == null || locationName.length() < 2)
                        locationName = addresses.get(0).getCountryName();
                }

            }
        } catch (IOException e) {
            String msg = "getLocationName:Exception";
            LogUtil.writeLogError(LOG_TAG, msg, e.getLocalizedMessage());
        }
        if (locationName == null || locationName.length() < 2)
            locationName = context.getString(R.string.not_available_name_for_location);
        return locationName;
    }


    /**
     * Get Location from the Internet using LatLng
     */
    public String getLocationName(Context context, LatLng latLng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        String locationName = null;
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                locationName = addresses.get(0).getLocality();
                if (locationName == null || locationName.length() < 2) {
                    locationName = addresses.get(0).getSubAdminArea();
                    if (locationName == null || locationName.length() < 2)
                        locationName = addresses.get(0).getCountryName();
                }

            }
        } catch (IOException e) {
            String msg = "getLocationName1:Exception";
            LogUtil.writeLogError(LOG_TAG, msg, e.getLocalizedMessage());
        }
        if (locationName == null || locationName.length() < 2) {
            // Retry once before falling back to the placeholder name
            if (attempts == 0) {
                // Raising the counter before the recursive call is what bounds it: the nested call
                // sees 1 and takes the placeholder branch, so at most one extra geocoding request
                // is made.
                attempts = attempts + 1;
                locationName = getLocationName(context, latLng);
            } else {
                locationName = context.getString(R.string.not_available_name_for_location);
            }

        }
        return locationName;
    }
}
