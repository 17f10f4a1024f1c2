/*
 * Shows the sunset-times screen: a toolbar with a back arrow over a SunsetTimesFragment in
 * frame_container. There is no saved-state check, so each onCreate replaces any restored fragment
 * with a fresh one.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pa.skycandy.R;
import com.pa.skycandy.fragments.SunsetTimesFragment;

import java.util.Objects;

@SuppressLint("SimpleDateFormat")
public class NewSunsetTimesActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunset_times);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The arrow goes through the back dispatcher, so any registered back callbacks run the
        // same as for the system back button.
        toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        SunsetTimesFragment sunsetTimesFragment = new SunsetTimesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, sunsetTimesFragment).commit();
    }
}
