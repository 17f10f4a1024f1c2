/*
 * Forwards a click to the static MainActivity.onDialogClick with the captured AlertDialog and the
 * clicked view; it keeps only the dialog, not the activity.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDialogClick(dialog, view);
    }
}
