/*
 * Turns permission results and coordinates into the values the app needs. checkPermission reads
 * the current location grants from a context as a level of 0 to 2. getGrantedPermissionLevel and
 * isCameraStorageGranted interpret the key-to-granted map returned by a multiple-permission
 * request. The two name lookups reverse-geocode one address and try locality, then sub-admin area,
 * then country name. They return a string resource when none of these has at least two characters.
 * Only the LatLng variant retries, and it keeps that retry state in the instance field retryCount,
 * so calls on the same instance share it.
 */
package app.location2;

import android.Manifest;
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

import app.log.ErrorLogger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * retryCount belongs to the instance and is reset after each retry, so getLocationNameFromLatLng
 * retries once on every failed lookup.
 */
public class LocationHelper {

    /**
     * Log tag, also passed to ErrorLogger when a geocoder lookup throws.
     */
    public final String tag="MyLocationHelper1";
    /**
     * Zero between calls; it is 1 only while getLocationNameFromLatLng runs its single recursive
     * retry.
     */
    public int retryCount=0;

    /**
     * Returns 2 when fine location is granted, 1 when only coarse is granted, and 0 when neither
     * is. The fine check runs second, so with both granted it overwrites the 1 with 2.
     */
    public int checkPermission(Context context ){

        int grantedLevel=0;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            grantedLevel=1;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            grantedLevel=2;

        Log.i(tag,"checkPermission:"+grantedLevel);
        return grantedLevel;
    }

    /**
     * Builds a Geocoder for the default locale and asks for at most one address. A candidate that
     * is null or shorter than two characters falls through to the next. For example, a locality of
     * "" moves on to the sub-admin area. An IOException is only logged and leaves the name null,
     * so the caller receives the placeholder resource.
     */
    public String getLocationName(Context context,Location location){
        Geocoder geocoder= new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        String locationName=null;
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
            if(addresses!=null && !addresses.isEmpty()) {
                locationName = addresses.get(0).getLocality();
                if(locationName==null || locationName.length()<2) {
                    locationName = addresses.get(0).getSubAdminArea();
                    if(locationName==null || locationName.length()<2)
                        locationName = addresses.get(0).getCountryName();
                }
            }
        }catch(IOException ioe){
            ErrorLogger.logError(tag,"getLocationName:Exception",ioe.getLocalizedMessage());
        }
        // Final fallback, reached on an empty or null address list, on an exception, or when all
        // three candidates are too short.
        if(locationName==null || locationName.length()<2)
            locationName=context.getString(R.string.not_available_name_for_location);

        return locationName;
    }

    /**
     * Same candidate chain as getLocationName, plus one retry. Trace: the first lookup finds no
     * usable name while retryCount is 0. retryCount becomes 1 and the method calls itself. If that
     * call also fails, retryCount is not 0, so it returns the placeholder. The outer call returns
     * that value and resets retryCount to 0.
     */
    public String getLocationNameFromLatLng(Context context,LatLng latLng){
        Geocoder geocoder= new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        String locality=null;
        try {
            addresses = geocoder.getFromLocation(latLng.latitude,latLng.longitude, 1);
            if(addresses!=null && !addresses.isEmpty()) {
                locality = addresses.get(0).getLocality();
                if(locality==null || locality.length()<2) {
                    locality = addresses.get(0).getSubAdminArea();
                    if(locality==null || locality.length()<2)
                        locality = addresses.get(0).getCountryName();
                }
            }
        }catch(IOException ioe){
            ErrorLogger.logError(tag,"getLocationName1:Exception",ioe.getLocalizedMessage());
        }
        if(locality==null || locality.length()<2) {
            if (retryCount!=0)
               locality= context.getString(R.string.not_available_name_for_location);
            else {
                // Retry the lookup once before falling back to the placeholder name
                retryCount++;
                locality = getLocationNameFromLatLng(context, latLng);
                // Restores 0 so the next top-level lookup on this instance gets its own retry.
                retryCount=0;
            }
        }
        return locality;
    }



    /**
     * Counts granted CAMERA entries and, below Android Q, granted read and write storage entries.
     * It returns true only when that count equals the map size. Any other key, any denial, or a
     * storage key on Q and later makes it false. Example: {CAMERA=true,
     * READ_EXTERNAL_STORAGE=true} gives 2 == 2 on API 28, but 1 != 2 on API 30. An empty map gives
     * 0 == 0, which is true.
     */
    public boolean isCameraStorageGranted(Map<String,Boolean> result){
        int isGrantedCount=0;
        for(Map.Entry<String,Boolean> entry: result.entrySet()) {
            Log.e(tag,"isCameraStoragePermissionGranted"+entry.getKey() );
            Log.e(tag,"isCameraStoragePermissionGranted"+entry.getValue() );
            if(entry.getKey().equals(Manifest.permission.CAMERA)&&entry.getValue())
                isGrantedCount++;
            // On Android Q and later, storage entries are not counted, so they must be absent from
            // the map for the result to be true.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (entry.getKey().equals(Manifest.permission.READ_EXTERNAL_STORAGE) && entry.getValue())
                    isGrantedCount++;
                if (entry.getKey().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && entry.getValue())
                    isGrantedCount++;
            }
        }

        return isGrantedCount==result.size();
    }

    /**
     * Returns the highest level among the granted entries, whatever the map order. 4 means
     * notifications, 3 background location, 2 fine, 1 coarse and 0 none.
     */
    public int getGrantedPermissionLevel(Map<String,Boolean> result){
        int grantedLevel=0;
        for(Map.Entry<String,Boolean> entry: result.entrySet()) {
            Log.e(tag,"isPermissionGranted"+entry.getKey() );
            if(entry.getKey().equals(Manifest.permission.POST_NOTIFICATIONS)&&entry.getValue())
                grantedLevel=Math.max(grantedLevel,4);

            if(entry.getKey().equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)&&entry.getValue())
                grantedLevel=Math.max(grantedLevel,3);

            if(entry.getKey().equals(Manifest.permission.ACCESS_FINE_LOCATION)&&entry.getValue())
                grantedLevel=Math.max(grantedLevel,2);

            if(entry.getKey().equals(Manifest.permission.ACCESS_COARSE_LOCATION)&&entry.getValue())
                grantedLevel=Math.max(grantedLevel,1);
        }

        // An empty map, or one with only denials or unrecognised keys, yields 0.
        return grantedLevel;
    }

}
