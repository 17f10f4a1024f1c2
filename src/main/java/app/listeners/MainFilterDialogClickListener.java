/*
 * Forwards a click to the static MainActivity.onFilterDialogClick, passing the activity,
 * AlertDialog and WeatherDetails captured at construction together with the clicked view. The
 * WeatherDetails reference is fixed when the listener is built, so every click hands over that
 * same object.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

import app.model.WeatherDetails;

public final class MainFilterDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final WeatherDetails filter;

    public MainFilterDialogClickListener(MainActivity activity, AlertDialog dialog, WeatherDetails filter) {
        this.activity = activity;
        this.dialog = dialog;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onFilterDialogClick(activity, dialog, filter, view);
    }
}
