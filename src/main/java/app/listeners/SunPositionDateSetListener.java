/*
 * Forwards a date choice from a DatePickerDialog to the static SunPositionActivity.onDateSet with
 * the stored activity. The month arrives zero-based, as Android delivers it, so choosing March
 * passes 2.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SunPositionActivity activity;

    public SunPositionDateSetListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        SunPositionActivity.onDateSet(activity, view, year, month, dayOfMonth);
    }
}
