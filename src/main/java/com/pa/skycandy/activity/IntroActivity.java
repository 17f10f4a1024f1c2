/*
 * Builds four onboarding pages that share a text colour and title size, each with its own
 * background, and passes them to the onboarding library. When the user finishes, it marks the
 * intro as shown in the default preferences, opens the main screen the first time only, and
 * closes.
 */
package com.pa.skycandy.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.chyrta.onboarder.OnboarderActivity;
import com.chyrta.onboarder.OnboarderPage;
import com.pa.skycandy.R;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends OnboarderActivity
{
	
	/**
	 * Pages are shown in the order they are added below.
	 */
	List<OnboarderPage> onboarderPages;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		onboarderPages = new ArrayList<>();
		OnboarderPage onboarderPage1 = new OnboarderPage(getString(R.string.welcome_to) +" SkyCandy!",
			getString(R.string.your_journey_begins), R.drawable.ic_launcher_large);
		OnboarderPage onboarderPage2 = new OnboarderPage(getString(R.string.a_few_notes),
			getString(R.string.this_app_predicts), R.drawable.intro1);
		OnboarderPage onboarderPage3 = new OnboarderPage(getString(R.string.mother_nature_is_fickle),
			getString(R.string.prediction_scores), R.drawable.intro2);
		OnboarderPage onboarderPage4 = new OnboarderPage(getString(R.string.head_outside),
			getString(R.string.if_score_is_good), R.drawable.intro3);
		// Every page gets the same white title and description colour; only the backgrounds
		// differ, one per page.
		onboarderPage1.setTitleColor(R.color.white);
		onboarderPage1.setDescriptionColor(R.color.white);
		onboarderPage2.setTitleColor(R.color.white);
		onboarderPage2.setDescriptionColor(R.color.white);
		onboarderPage3.setTitleColor(R.color.white);
		onboarderPage3.setDescriptionColor(R.color.white);
		onboarderPage4.setTitleColor(R.color.white);
		onboarderPage4.setDescriptionColor(R.color.white);
		onboarderPage1.setTitleTextSize(16);
		onboarderPage2.setTitleTextSize(16);
		onboarderPage3.setTitleTextSize(16);
		onboarderPage4.setTitleTextSize(16);
		onboarderPage1.setBackgroundColor(R.color.intro1);
		onboarderPage2.setBackgroundColor(R.color.intro2);
		onboarderPage3.setBackgroundColor(R.color.intro3);
		onboarderPage4.setBackgroundColor(R.color.intro4);
		onboarderPages.add(onboarderPage1);
		onboarderPages.add(onboarderPage2);
		onboarderPages.add(onboarderPage3);
		onboarderPages.add(onboarderPage4);
		// The pages must all be built and styled before they are passed to the library here.
		setOnboardPagesReady(onboarderPages);
	}
	
	@Override
	public void onFinishButtonPressed()
	{
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag is reversed: true means the intro has not yet been completed. A missing key
		// therefore counts as not yet shown.
		final boolean notIntroShown = prefs.getBoolean("skycandyIntro", true);
		// Only the first finish writes the flag and starts MainActivity. If the flag is already
		// false, the activity simply closes.
		if( notIntroShown )
		{
			SharedPreferences.Editor editor;
			editor = prefs.edit();
			editor.putBoolean("skycandyIntro", false);
			editor.apply();
			Intent mainIntent = new Intent(IntroActivity.this, MainActivity.class);
			startActivity(mainIntent);
		}
		// finish runs in both cases, so the intro leaves the back stack.
		finish();
	}
	
	@Override
	public void onSkipButtonPressed()
	{
		// Skipping uses the library's default behaviour. It writes no skycandyIntro flag here and
		// does not start MainActivity.
		super.onSkipButtonPressed();
	}
}
