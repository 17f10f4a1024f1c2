/*
 * Forwards a click to the static MainActivity.onAlertDialogClick, passing the AlertDialog captured
 * at construction and the clicked view but no activity reference.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainAlertDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainAlertDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onAlertDialogClick(dialog, view);
    }
}
