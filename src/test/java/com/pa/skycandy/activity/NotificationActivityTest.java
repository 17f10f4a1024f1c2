/*
 * Robolectric tests that launch NotificationActivity with an "isPermission" extra and check which
 * request it makes for each status value. The value -1 opens the location-source settings screen
 * for a result, and -2 asks for fine location. The value -3 asks for background location, and once
 * that is granted the activity finishes.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * Puts the status in the "isPermission" extra, and setup() runs create, start and resume, so
     * any request made during those steps is already recorded on the activity's shadow when the
     * test inspects it.
     */
    private ActivityController<NotificationActivity> open(int status) {
        return Robolectric.buildActivity(NotificationActivity.class,
                new Intent().putExtra("isPermission", status)).setup();
    }

    @Test
    public void eachStatusAsksItsQuestionThenFinishes() {
        NotificationActivity off = open(-1).get();
        // The settings screen is started for a result, so its intent is read from the
        // started-for-result queue rather than from the plain started activities.
        Intent settings = shadowOf(off).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        NotificationActivity perm = open(-2).get();
        assertTrue(Arrays.asList(shadowOf(perm).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        NotificationActivity bg = open(-3).get();
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                shadowOf(bg).getLastRequestedPermission().requestedPermissions[0]);
        // Granting through the shadow makes later permission checks report the permission as held.
        // The test then calls the result callback itself with the last request's code, and the 0
        // in the results array is PackageManager.PERMISSION_GRANTED.
        shadowOf(bg).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        bg.onRequestPermissionsResult(shadowOf(bg).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new int[]{0});
        assertTrue(bg.isFinishing());
    }
}
