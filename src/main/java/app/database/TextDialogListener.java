/*
 * Click listener that passes its owner RatingDialog, the review TextView, the dialog and the
 * clicked view to RatingDialog.submitRatingFrom; the TextView itself is passed, so its text is not
 * captured at construction.
 */
package app.database;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class TextDialogListener implements View.OnClickListener {
    public final RatingDialog owner;
    public final TextView reviewInput;
    public final AlertDialog dialog;

    public TextDialogListener(RatingDialog owner, TextView reviewInput, AlertDialog dialog) {
        this.owner = owner;
        this.reviewInput = reviewInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RatingDialog.submitRatingFrom(owner, reviewInput, dialog, v);
    }
}
