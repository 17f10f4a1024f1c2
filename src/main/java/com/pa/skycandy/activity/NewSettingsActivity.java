/*
 * Shows the settings screen: the toolbar becomes the action bar, with a back arrow that goes to
 * the back dispatcher. A MySettingsFragment receives the launching intent's extras as its
 * arguments and is placed in the container.
 */
package com.pa.skycandy.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pa.skycandy.R;
import com.pa.skycandy.fragments.MySettingsFragment;

import java.util.Objects;

public class NewSettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_settings);

        final Intent intent = getIntent();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme provides no action bar. That cannot happen once
        // setSupportActionBar has set the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        MySettingsFragment settingsFragment = new MySettingsFragment();
        // getExtras returns null when the intent has no extras, in which case the fragment gets no
        // arguments.
        settingsFragment.setArguments(intent.getExtras());

        // replace, unlike add, swaps out any fragment restored after a configuration change
        // instead of stacking a second one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, settingsFragment)
                .commit();
    }
}
