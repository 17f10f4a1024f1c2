/*
 * Shows one of two preference screens, chosen by the integer "type" argument: the general screen
 * when it is -1 or no arguments are given, and the developer screen when it is 0. Each bound
 * preference gets this fragment as its change listener, and its stored value is replayed once
 * through onPreferenceChange. The resumed flag holds back side effects such as theme switching or
 * the calendar lookup until onResume, so those replays during onCreate do nothing. On resume, the
 * general screen also enables or locks the premium category according to billing readiness.
 */
package com.pa.skycandy.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;
import com.pa.skycandy.activity.AlertSettingsActivity;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.helpers.UtilityWithContext;

import java.util.Objects;

import app.fragments.listeners.MySettingsPreferenceListener;

import app.database.DialogUtils;

public class MySettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    public int settingsType = -1;

    /**
     * Static entry point that forwards to the instance method, for callers holding only the
     * fragment.
     */
    public static boolean showPreferenceInfoFor(MySettingsFragment fragment, Preference preference) {
        return fragment.showPreferenceInfo(preference);
    }

    /**
     * Opens the premium-feature dialog titled with the preference's title; the false result is
     * returned unconditionally.
     */
    public final boolean showPreferenceInfo(@NonNull Preference preference) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showPremiumFeatureDialog(requireActivity(), preference.getTitle().toString());
        return false;
    }

    /**
     * Keys missing from the loaded screen give a null preference, which is skipped. Switches and
     * checkboxes replay their stored boolean (default false); every other preference replays its
     * stored string (default "").
     */
    private void bindPreference(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceChangeListener(this);

            if (preference instanceof SwitchPreference || preference instanceof CheckBoxPreference) {
                onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getBoolean(preference.getKey(), false));
            } else {
                onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
            }
        }
    }

    /**
     * When billing is ready, the category is enabled and its click listener removed; otherwise it
     * is disabled and clicks go to MySettingsPreferenceListener. It is called only for the general
     * screen, whose XML is searched for this key.
     */
    public final void updatePremiumCategory() {
        if (SplashActivity.billingReady) {
            //IAP ready
            findPreference(getString(R.string.NAL_prefs_premium_category_key)).setEnabled(true);
            findPreference(getString(R.string.NAL_prefs_premium_category_key)).setOnPreferenceClickListener(null);
        } else {
            //IAP not ready yet
            findPreference(getString(R.string.NAL_prefs_premium_category_key)).setEnabled(false);
            findPreference(getString(R.string.NAL_prefs_premium_category_key)).setOnPreferenceClickListener(new MySettingsPreferenceListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before binding so the value replays from bindPreference below are not treated as
        // user changes.
        resumed = false;
        // If arguments exist but hold no "type" key, getInt yields 0, which selects the developer
        // screen.
        Bundle args = getArguments();
        if (args != null)
            settingsType = args.getInt("type");

        // Any value other than -1 or 0 loads no preferences and binds nothing.
        if (settingsType == -1) {
            addPreferencesFromResource(R.xml.pref_general);
            bindPreference(findPreference(getString(R.string.NAL_pref_animation_key)));
            bindPreference(findPreference(getString(R.string.NAL_pref_tips_key)));
            bindPreference(findPreference(getString(R.string.NAL_pref_app_theme)));
            bindPreference(findPreference(getString(R.string.NAL_pref_location_interval)));
            bindPreference(findPreference(getString(R.string.NAL_pref_auto_backup_calendar_key)));
        } else if (settingsType == 0) {
            addPreferencesFromResource(R.xml.pref_developer);
            bindPreference(findPreference(getString(R.string.NAL_dev_values_key)));
            bindPreference(findPreference(getString(R.string.NAL_dev_all_scores_key)));
            bindPreference(findPreference(getString(R.string.NAL_dev_wind_key)));
            bindPreference(findPreference(getString(R.string.NAL_dev_cloud_coverage_key)));
            bindPreference(findPreference(getString(R.string.NAL_dev_humidity_key)));
            bindPreference(findPreference(getString(R.string.NAL_dev_precipitation_historic_key)));
            bindPreference(findPreference(getString(R.string.NAL_dev_precipitation_forecast_key)));
            bindPreference(findPreference(getString(R.string.NAL_dev_visibility_key)));

            bindPreference(findPreference("premium_version"));
        }
    }

    /**
     * Left empty because the screens are added in onCreate instead.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String s) {

    }


    @Override
    public void onNavigateToScreen(PreferenceScreen preferenceScreen) {
        super.onNavigateToScreen(preferenceScreen);

        // The alerts entry is not shown inline; its key, matched ignoring case, opens
        // AlertSettingsActivity.
        if (preferenceScreen.getKey().equalsIgnoreCase(getString(R.string.NAL_pref_alerts_screen_key))) {
            Intent intent = new Intent(requireActivity(), AlertSettingsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * False from onCreate until the first onResume; gates every side effect in onPreferenceChange.
     */
    public boolean resumed;

    @Override
    public boolean onPreferenceChange (Preference preference, Object newValue) {

        if (resumed) {
            // The theme value arrives as a string and is parsed to an int; the activity is then
            // recreated so the new theme applies.
            if (preference.getKey().equals(getString(R.string.NAL_pref_app_theme))) {
                MyApp.setTheme(requireActivity(), Integer.parseInt(newValue.toString()), true);
                Objects.requireNonNull(requireActivity()).recreate();
            }
        }

        if (resumed) {
            if (preference.getKey().equals(getString(R.string.NAL_pref_location_interval))) {
                Log.e("TANSTANS", "Value" + Integer.parseInt(newValue.toString()));
            }
            // Turning the device-calendar export on asks for the calendar's account.
            if (preference.getKey().equals(getString(R.string.NAL_pref_auto_backup_calendar_key)) && (Boolean) newValue) {
                // Runs only when the checkbox turns on, where newValue is a Boolean true.
                new UtilityWithContext().getGoogleCalendarID(requireActivity());
            }
        }

        // Always true, so every new value is persisted.
        return true;
    }

    @Override
    public void onResume () {
        super.onResume();
        if (settingsType == -1) {
            updatePremiumCategory();
        }
        // Set last, so any change reaching onPreferenceChange from here on triggers its side
        // effects.
        resumed = true;
    }

    @Override
    public void onViewCreated (@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Mode 0 applies the standard theme on a tertiary background, mode 1 the night theme on
        // black; any other mode leaves the view unchanged.
        if (MyApp.getThemeMode() == 0) {
            Objects.requireNonNull(requireActivity()).setTheme(R.style.StandardTheme);
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTertiary));
        } else if (MyApp.getThemeMode() == 1) {
            Objects.requireNonNull(requireActivity()).setTheme(R.style.NightTheme);
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black));
        }
    }
}
