/*
 * Click listener that passes its owner RatingDialog, a ConstraintLayout, a TextView label, an
 * AlertDialog and the clicked view to RatingDialog.hideStarsFrom; the references are final and set
 * once, at construction.
 */
package app.database;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageSetListenerF implements View.OnClickListener {
    public final RatingDialog owner;
    public final TextView label;
    public final AlertDialog dialog;
    public final ConstraintLayout layout;

    public ImageSetListenerF(RatingDialog owner, ConstraintLayout layout, TextView label, AlertDialog dialog) {
        this.owner = owner;
        this.layout = layout;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RatingDialog.hideStarsFrom(owner, layout, label, dialog, v);
    }
}
