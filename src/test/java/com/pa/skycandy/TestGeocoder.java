package com.pa.skycandy;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of android.location.Geocoder: Robolectric's ShadowGeocoder answers only the
 * listener forms of getFromLocationName, not the synchronous getFromLocationName(String, int)
 * that the program calls. This one looks names up in a small list of places the test gives,
 * and answers reverse lookups with the nearest of them.
 */
@Implements(Geocoder.class)
public class TestGeocoder {

    private static final List<Address> PLACES = new ArrayList<>();

    public static Address place(String name, double lat, double lng) {
        Address a = new Address(Locale.getDefault());
        a.setFeatureName(name);
        a.setLocality(name);
        a.setAddressLine(0, name);
        a.setLatitude(lat);
        a.setLongitude(lng);
        PLACES.add(a);
        return a;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        List<Address> found = new ArrayList<>();
        for (Address a : PLACES) {
            if (found.size() < max && a.getFeatureName().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) found.add(a);
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        List<Address> found = new ArrayList<>();
        Address best = null;
        for (Address a : PLACES) {
            if (best == null || Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng) < Math.hypot(best.getLatitude() - lat, best.getLongitude() - lng)) best = a;
        }
        if (best != null && max > 0) found.add(best);
        return found;
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }
}
