/*
 * Hands each click to the static MainActivity.onCloseDialogClick with the captured AlertDialog; no
 * activity reference is kept.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainDialogClickListener3 implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogClickListener3(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onCloseDialogClick(dialog, view);
    }
}
