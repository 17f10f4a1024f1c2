/*
 * Sends each click to the static MainActivity.onNeutralDialogClick, carrying only the captured
 * dialog and the clicked view.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogClickListener6 implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogClickListener6(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onNeutralDialogClick(dialog, view);
    }
}
