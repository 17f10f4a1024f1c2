/*
 * Forwards clicks to the static MainActivity.onCancelDialogClick, passing only the captured
 * AlertDialog and the clicked view.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogClickListener4 implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogClickListener4(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onCancelDialogClick(dialog, view);
    }
}
