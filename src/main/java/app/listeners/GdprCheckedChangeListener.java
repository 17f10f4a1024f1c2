/*
 * Forwards a checked-state change to the static GDPRActivity.onConsentChanged, passing the
 * SharedPreferences captured at construction, the toggled button and its new state; it holds the
 * preferences but no activity reference.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.pa.skycandy.activity.GDPRActivity;

public final class GdprCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences prefs;

    public GdprCheckedChangeListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GDPRActivity.onConsentChanged(prefs, buttonView, isChecked);
    }
}
