/*
 * Click listener that keeps the AlertDialog it was built with and, on each click, passes it and
 * the view to CommunityLocationActivityT.dispatchDismissDialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationDismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CommunityLocationDismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchDismissDialog(this.dialog, view);
    }
}
