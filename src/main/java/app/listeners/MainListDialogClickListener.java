/*
 * Forwards a click to the static MainActivity.onListDialogClick with the stored activity, raw
 * ArrayList and AlertDialog plus the clicked view. The constructor keeps the list reference itself
 * rather than a copy, so changes made to that list before a click reach the handler.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.MainActivity;

import java.util.ArrayList;

public final class MainListDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ArrayList items;
    public final AlertDialog dialog;

    public MainListDialogClickListener(MainActivity activity, ArrayList items, AlertDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onListDialogClick(activity, items, dialog, view);
    }
}
