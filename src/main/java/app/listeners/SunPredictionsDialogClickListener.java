/*
 * Forwards a click to the static SunPredictionsActivity.onOptionSelected with the activity,
 * SelectableTextAdapter and AlertDialog captured at construction, followed by the clicked view.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.adapter.SelectableTextAdapter;
import com.pa.skycandy.activity.SunPredictionsActivity;

public final class SunPredictionsDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SunPredictionsActivity activity;
    public final SelectableTextAdapter option;

    public SunPredictionsDialogClickListener(SunPredictionsActivity activity, SelectableTextAdapter option, AlertDialog dialog) {
        this.activity = activity;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The adapter goes second and the dialog third, unlike the constructor, which also takes
        // the adapter second; all three are final, so each dialog needs its own instance.
        SunPredictionsActivity.onOptionSelected(activity, option, dialog, view);
    }
}
