/*
 * Forwards a click to the static CommunityLocationActivityT.dispatchHideDialog with the
 * AlertDialog captured at construction; no activity reference is kept, so only the dialog and view
 * are passed.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CommunityDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchHideDialog(dialog, view);
    }
}
