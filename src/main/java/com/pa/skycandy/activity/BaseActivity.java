/*
 * Picks a day or night theme without an action bar for each subclass, then records the choice in
 * the default preferences. A theme mode set by the user through MyApp wins. Otherwise the system
 * night-mode flag decides, and that choice is passed back to MyApp. On resume, the name of the
 * applied theme is compared with the name for MyApp's current mode, and the activity is recreated
 * if they differ. That way a theme change made elsewhere shows when the user comes back.
 */
package com.pa.skycandy.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;

public abstract class BaseActivity extends AppCompatActivity
{
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// setTheme runs after super.onCreate but before any subclass calls setContentView, so
		// views are built with the chosen theme.
		super.onCreate(savedInstanceState);
		TypedValue typedValue = new TypedValue();
		getTheme().resolveAttribute(R.attr.themeName, typedValue, true);
		String currentTheme = "1";
		boolean isThemeSetByUser = MyApp.isUserSetTheme();
		if( isThemeSetByUser )
		{
			// Mode 0 means standard and 1 means night; any other value falls back to standard.
			if( MyApp.getThemeMode() == 0 )
			{
				setTheme(R.style.StandardTheme_NoActionbar);
				currentTheme = "0";
			}
			else if( MyApp.getThemeMode() == 1 )
			{
				setTheme(R.style.NightTheme_NoActionbar);
				currentTheme = "1";
			}
			else
			{
				setTheme(R.style.StandardTheme_NoActionbar);
				currentTheme = "0";
			}
		}
		else
		{
			// Masking uiMode keeps only the night bits. Only UI_MODE_NIGHT_YES picks night; NO or
			// UNDEFINED both pick standard.
			int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if( nightModeFlags == Configuration.UI_MODE_NIGHT_YES )
            {
				MyApp.setTheme(BaseActivity.this, 1, false);
				setTheme(R.style.NightTheme_NoActionbar);
				currentTheme = "1";
            }
			else
			{
				MyApp.setTheme(BaseActivity.this, 0, false);
				setTheme(R.style.StandardTheme_NoActionbar);
				currentTheme = "0";
			}
		}
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		// Stored as the string "0" or "1", matching the mode just applied.
		editor.putString(getResources().getString(R.string.NAL_pref_app_theme), currentTheme);
		editor.apply();
	}
	
	/**
	 * Returns the theme name for MyApp's current mode, but only while the applied theme is one of
	 * the two no-action-bar themes. Otherwise it returns null, which onResume treats as a case to
	 * leave alone.
	 */
	private String getCurrentThemeName()
	{
		TypedValue lastTypedValue = new TypedValue();
		getTheme().resolveAttribute(R.attr.themeName, lastTypedValue, true);
		if( this.getString(R.string.NAL_theme_standard_no_actionbar).contentEquals(lastTypedValue.string) || this.getString(R.string.NAL_theme_night_no_actionbar).contentEquals(lastTypedValue.string) )
		{
			if( MyApp.getThemeMode() == 0 )
			{
				return this.getString(R.string.NAL_theme_standard_no_actionbar);
			}
			else if( MyApp.getThemeMode() == 1 )
			{
				return this.getString(R.string.NAL_theme_night_no_actionbar);
			}
			else
			{
				return this.getString(R.string.NAL_theme_standard_no_actionbar);
			}
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		TypedValue currentTypedValue = new TypedValue();
		getTheme().resolveAttribute(R.attr.themeName, currentTypedValue, true);
		CharSequence currentTheme = currentTypedValue.string;
		String newTheme = getCurrentThemeName();
		// Example: the night theme is applied and MyApp now reports mode 0. The names differ, so
		// recreate runs onCreate again and the standard theme is applied.
		if(newTheme != null && !newTheme.contentEquals(currentTheme))
		{
			recreate();
		}
	}
}
