/*
 * Shows background-location eligibility information. Once the user taps the acknowledgement text,
 * it records that in a private preferences file, opens the main screen and removes itself from the
 * back stack.
 */
package com.pa.skycandy.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pa.skycandy.R;

public class BackgroundEligibilityActivity extends AppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background_eligibillity);
		TextView iRead = findViewById(R.id.iRead);
		iRead.setOnClickListener(this::onIReadClick);
	}
	
	private void onIReadClick(View view)
	{
		userReadEligibilityInfo();
	}
	
	private void userReadEligibilityInfo()
	{
		SharedPreferences prefs = getSharedPreferences("GDPRFileSkyCandy", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// apply writes in the background, so starting the next activity is not held up by disk
		// writes.
		editor.putBoolean("USER_LOC_BG_ELIGIBLE", true);
		editor.apply();
		Intent intent = new Intent(BackgroundEligibilityActivity.this, MainActivity.class);
		startActivity(intent);
		// Finishing here stops the back button from returning to this screen.
		finish();
	}
}
