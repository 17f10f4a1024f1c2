/*
 * Answers location, notification, camera and storage permission questions, either by asking the
 * platform for the live grant state through a Context or by reading a map of permission names to
 * grant results. The location checks return small integers on two different scales:
 * checkLocationPermission gives 0, 1 or 2 from live state, while isLocationPermissionGranted adds
 * 2 for fine and 1 for coarse, reaching 3. The array getters supply the permission names to
 * request.
 */
package com.pa.skycandy.mypermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Map;

public class MyPermissionHelper {

    private final String LOG_TAG = "MyPermissionHelper1";

    /**
     * Fine overrides coarse rather than adding to it: coarse only gives 1, fine alone or fine with
     * coarse gives 2, and neither gives 0.
     */
    public int checkLocationPermission(Context context) {
        int checkPermission = 0;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkPermission = 1;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkPermission = 2;
        }
        Log.i(LOG_TAG, "checkPermission:" + checkPermission);
        return checkPermission;
    }

    public boolean checkNotificationPermission(Context context) {
        // Before API 33 notifications need no runtime grant, so true is returned without any
        // check.
        if (Build.VERSION.SDK_INT >= 33)
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        else return true;
    }

    public String[] getCameraStoragePermission() {

        String[] MANDATORY_PERMISSIONS;

        // Below Android 10 (Q) external storage read and write are requested alongside the camera;
        // from Q onward only the camera is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MANDATORY_PERMISSIONS = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };

        } else {
            MANDATORY_PERMISSIONS = new String[]{
                    Manifest.permission.CAMERA
            };

        }
        return MANDATORY_PERMISSIONS;
    }

    public String[] getLocationPermission() {

        String[] LOC_PERMISSION = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        return LOC_PERMISSION;
    }

    /**
     * True only when the map holds the background location key with a true value; the 3 is just a
     * marker compared at the end.
     */
    public boolean isBgLocationPermissionGranted(Map<String, Boolean> permissions) {
        int item = 0;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            if (entry.getKey().equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    && entry.getValue()) {
                item = 3;
            }
        }
        return item == 3;
    }

    /**
     * Unlike checkLocationPermission this sums: fine and coarse both granted gives 3, fine only 2,
     * coarse only 1, and none or an empty map 0.
     */
    public int isLocationPermissionGranted(Map<String, Boolean> permissions) {
        int item = 0;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {

            Log.e(LOG_TAG, "isLocationPermissionGranted:" + entry.getKey());

            if (entry.getKey().equals(Manifest.permission.ACCESS_FINE_LOCATION) && entry.getValue()) {
                item += 2;
            }
            if (entry.getKey().equals(Manifest.permission.ACCESS_COARSE_LOCATION) && entry.getValue()) {
                item += 1;
            }
        }
        Log.i(LOG_TAG, "isLocationPermissionGranted:" + item);
        return item;
    }

    public boolean isNotificationPermissionGranted(Map<String, Boolean> permissions) {
        boolean granted = false;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            if (entry.getKey().equals(Manifest.permission.POST_NOTIFICATIONS) && entry.getValue()) {
                granted = true;
                break;
            }
        }
        return granted;
    }

}
