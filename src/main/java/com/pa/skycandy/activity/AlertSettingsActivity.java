/*
 * Hosts an alert-settings fragment under a toolbar whose back arrow uses the system back
 * dispatcher. Any extras from the launching intent are handed to the fragment unchanged as its
 * arguments.
 */
package com.pa.skycandy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pa.skycandy.R;
import com.pa.skycandy.fragments.AlertSettingsFragment;

import java.util.Objects;

public class AlertSettingsActivity extends AppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_settings);
		Intent i = getIntent();
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// setSupportActionBar must run first; requireNonNull then fails at once if the toolbar did
		// not become the action bar, rather than later in a less clear place.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbar.setNavigationOnClickListener(this::onBackNavigation);
		Fragment f = new AlertSettingsFragment();
		f.setArguments(i.getExtras());
		// replace puts the new fragment in the container in place of whatever is there.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commit();
	}
	
	private void onBackNavigation(View view)
	{
		this.getOnBackPressedDispatcher().onBackPressed();
	}
}
