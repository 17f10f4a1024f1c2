/*
 * Click listener that keeps the AlertDialog it was built with. On each click it passes that dialog
 * and the clicked view to AddLocationActivity.onDialogCloseClick.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationDialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AddLocationDialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AddLocationActivity.onDialogCloseClick(this.dialog, view);
    }
}
