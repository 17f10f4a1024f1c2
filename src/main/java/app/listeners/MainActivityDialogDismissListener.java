/*
 * Click listener that keeps the AlertDialog it was built with and passes it, with the clicked
 * view, to MainActivity.onDialogDismissClick.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainActivityDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDialogDismissClick(this.dialog, view);
    }
}
