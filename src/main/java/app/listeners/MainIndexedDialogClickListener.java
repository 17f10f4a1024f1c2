/*
 * Forwards a click to the static MainActivity.onIndexedDialogClick with the stored activity, int
 * index and AlertDialog plus the clicked view. The index is copied at construction, so each
 * listener keeps the value it was built with.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

public final class MainIndexedDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;
    public final AlertDialog dialog;

    public MainIndexedDialogClickListener(MainActivity activity, int index, AlertDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onIndexedDialogClick(activity, index, dialog, view);
    }
}
