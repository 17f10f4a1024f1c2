/*
 * Calls the static MainActivity.onOkDialogClick with the AlertDialog captured at construction; it
 * holds no activity reference.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogClickListener5 implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogClickListener5(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onOkDialogClick(dialog, view);
    }
}
