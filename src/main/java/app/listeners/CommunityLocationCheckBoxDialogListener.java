/*
 * Click listener that bundles the activity, a checkbox, shared preferences and an alert dialog. On
 * each click it forwards all four, plus the clicked view, to
 * CommunityLocationActivityT.dispatchCheckBoxDialog, where the actual reading and saving happens.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationCheckBoxDialogListener implements View.OnClickListener {
    public final CommunityLocationActivityT activity;
    public final CheckBox checkBox;
    /**
     * Passed to the handler as is; this class itself neither reads nor writes it.
     */
    public final SharedPreferences preferences;
    public final AlertDialog dialog;

    public CommunityLocationCheckBoxDialogListener(CommunityLocationActivityT activity, CheckBox checkBox, SharedPreferences preferences, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchCheckBoxDialog(this.activity, this.checkBox, this.preferences, this.dialog, view);
    }
}
