/*
 * Routes clicks to the static MainActivity.onDismissDialogClick with the AlertDialog captured at
 * construction; no activity is referenced.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogClickListener7 implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogClickListener7(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDismissDialogClick(dialog, view);
    }
}
