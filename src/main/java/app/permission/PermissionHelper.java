package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Checks location, notification, storage and camera permissions.
 */
public class PermissionHelper {
    /**
     * Not read by the methods below; they log under their own literal tag.
     */
    public final String logTag;

    public PermissionHelper() {
        logTag = "MyPermissionHelper1";
    }

    /**
     * Returns 2 if fine location is granted, 1 if only coarse location is granted, 0 otherwise.
     */
    public int checkLocationPermission(Context context) {
        // Coarse is checked before fine so a fine grant overwrites the value with 2. With both
        // granted the result is 2, never 3.
        int permission = 0;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permission = 1;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permission = 2;
        }

        Log.i("MyPermissionHelper1", "checkPermission:" + permission);
        return permission;
    }

    /**
     * Use this method to check if the user has granted permission to show notifications.
     *
     * @param context Application context
     * @return true if notifications are allowed
     */
    public boolean hasNotificationPermission(Context context) {
        // Notifications do not need an extra check on older devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        // From API 33 notifications need a runtime grant. Below it there is no such permission, so
        // the early return reports true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the permissions required on this Android version.
     *
     * @return string array of permission names
     */
    public String[] getRequiredPermissions() {
        // Below Android 10 the storage read and write permissions are requested along with the
        // camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }
        // Only camera is required for Android 10 and above
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Returns all location related permissions as an array.
     *
     * @return string array of location permissions
     */
    public String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Sums up the granted location permissions.
     *
     * @param permissions results from the permission request callback
     * @return 2 for granted fine location plus 1 for granted coarse location
     */
    public int countGrantedLocationPermissions(Map<String, Boolean> permissions) {
        // Fine adds 2 and coarse adds 1, so both granted gives 3, fine only 2, coarse only 1, and
        // none or an empty map 0. Unlike checkLocationPermission, this can return 3. Keys other
        // than the two location permissions are ignored.
        int permissionCount = 0;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            Log.e("MyPermissionHelper1", "isLocationPermissionGranted:" + entry.getKey());

            if (entry.getKey().equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (entry.getValue()) {
                    permissionCount = permissionCount + 2;
                }
            }

            if (entry.getKey().equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (entry.getValue()) {
                    permissionCount++;
                }
            }
        }
        Log.e("MyPermissionHelper1", "isLocationPermissionGranted" + permissionCount);
        return permissionCount;
    }
}
