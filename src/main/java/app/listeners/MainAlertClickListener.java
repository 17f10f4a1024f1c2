/*
 * Forwards a click to the static MainActivity.onAlertClick with the AlertDialog captured at
 * construction and the clicked view; no activity reference is kept.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainAlertClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainAlertClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onAlertClick(dialog, view);
    }
}
