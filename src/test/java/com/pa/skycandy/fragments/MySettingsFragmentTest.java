package com.pa.skycandy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.AlertSettingsActivity;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.activity.NewSettingsActivity;
import com.pa.skycandy.billing.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MySettingsFragmentTest {
    static {
        TestServer.start();
    }

    @After
    public void tearDown() {
        SplashActivity.billingReady = true;
    }

    /** The drawer's settings item opens the general settings. */
    private ActivityController<NewSettingsActivity> openFromDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewSettingsActivity.class, intent).setup();
    }

    private static MySettingsFragment fragmentOf(NewSettingsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (MySettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void generalSettingsChangeTheThemeAndOpenTheAlertSettings() {
        ActivityController<NewSettingsActivity> controller = openFromDrawer();
        MySettingsFragment settings = fragmentOf(controller.get());
        assertNotNull(settings.findPreference(settings.getString(R.string.NAL_pref_animation_key)));
        assertNotNull(settings.findPreference(settings.getString(R.string.NAL_pref_tips_key)));
        assertNotNull(settings.findPreference(settings.getString(R.string.NAL_pref_location_interval)));
        // A category itself always reports disabled; its entries show whether it is enabled.
        assertTrue(settings.findPreference(settings.getString(R.string.NAL_pref_alerts_screen_key)).isEnabled());

        ListPreference theme = settings.findPreference(settings.getString(R.string.NAL_pref_app_theme));
        int other = MyApp.getThemeMode() == 1 ? 0 : 1;
        assertTrue(theme.callChangeListener(String.valueOf(other)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, MyApp.getThemeMode());

        MySettingsFragment recreated = fragmentOf(controller.get());
        int background = ContextCompat.getColor(recreated.requireContext(), other == 1 ? R.color.black : R.color.colorTertiary);
        assertEquals(background, ((ColorDrawable) recreated.requireView().getBackground()).getColor());
        PreferenceScreen alerts = recreated.findPreference(recreated.getString(R.string.NAL_pref_alerts_screen_key));
        alerts.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AlertSettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutBillingThePremiumCategoryIsDisabledAndTellsOfPremium() {
        SplashActivity.billingReady = false;
        MySettingsFragment settings = fragmentOf(openFromDrawer().get());
        Preference premium = settings.findPreference(settings.getString(R.string.NAL_prefs_premium_category_key));
        assertFalse(settings.findPreference(settings.getString(R.string.NAL_pref_alerts_screen_key)).isEnabled());
        premium.getOnPreferenceClickListener().onPreferenceClick(premium);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
