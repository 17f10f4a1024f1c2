/*
 * Shows a five-star rating dialog and reports the user's choice through RatingListener.
 * showRatingDialog inflates the layout and wires each star to a setRating method, which stores the
 * rating and redraws the stars. Submit is wired to submitRating and cancel to
 * hideStarsAndShowLabel, and these share the rating and submitted fields. The first cancel press
 * hides the stars and shows ratingLabel in rateText. After that, submit reports -1 and a second
 * cancel closes the dialog without calling the listener.
 */
package app.database;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pa.skycandy.R;

import java.util.Objects;

public class RatingDialog {

    public final Context context;
    public final String title;
    public final String submitText;
    public final String cancelText;
    public final String ratingLabel;
    public final Drawable icon;
    public final Drawable filledStar;
    public final Drawable emptyStar;
    /**
     * When this is null, submitRating does nothing, so the submit button neither closes the dialog
     * nor shows a message.
     */
    public final RatingListener listener;
    /**
     * Stays 0 until a star is tapped, and submitRating reports a star rating only when it is above
     * 0.
     */
    public int rating = 0;
    /**
     * Set by the first cancel press, not by submit, so the next cancel press closes the dialog
     * instead of swapping in the label again.
     */
    public boolean submitted = false;

    public RatingDialog(Context context, String dialogTitle, String submitButtonText, String cancelButtonText, String ratingLabel, Drawable iconDrawable, Drawable filledStarDrawable, Drawable emptyStarDrawable, RatingListener listener) {
        this.context = context;
        this.title = dialogTitle;
        this.submitText = submitButtonText;
        this.cancelText = cancelButtonText;
        this.ratingLabel = ratingLabel;
        this.icon = iconDrawable;
        this.filledStar = filledStarDrawable;
        this.emptyStar = emptyStarDrawable;
        this.listener = listener;
    }

    /**
     * Each setRating method stores N and fills stars one to N, emptying the rest. For example,
     * setRatingThree fills stars one to three and empties four and five. Only the last tap counts,
     * and the view argument is not read.
     */
    public final void setRatingOne(ImageView oneStar, ImageView twoStar, ImageView threeStar, ImageView fourStar, ImageView fiveStar, View v) {
        rating = 1;
        oneStar.setImageDrawable(filledStar);
        twoStar.setImageDrawable(emptyStar);
        threeStar.setImageDrawable(emptyStar);
        fourStar.setImageDrawable(emptyStar);
        fiveStar.setImageDrawable(emptyStar);
    }

    public final void setRatingTwo(ImageView oneStar, ImageView twoStar, ImageView threeStar, ImageView fourStar, ImageView fiveStar, View v) {
        rating = 2;
        oneStar.setImageDrawable(filledStar);
        twoStar.setImageDrawable(filledStar);
        threeStar.setImageDrawable(emptyStar);
        fourStar.setImageDrawable(emptyStar);
        fiveStar.setImageDrawable(emptyStar);
    }

    public final void setRatingThree(ImageView oneStar, ImageView twoStar, ImageView threeStar, ImageView fourStar, ImageView fiveStar, View v) {
        rating = 3;
        oneStar.setImageDrawable(filledStar);
        twoStar.setImageDrawable(filledStar);
        threeStar.setImageDrawable(filledStar);
        fourStar.setImageDrawable(emptyStar);
        fiveStar.setImageDrawable(emptyStar);
    }

    public final void setRatingFour(ImageView oneStar, ImageView twoStar, ImageView threeStar, ImageView fourStar, ImageView fiveStar, View v) {
        rating = 4;
        oneStar.setImageDrawable(filledStar);
        twoStar.setImageDrawable(filledStar);
        threeStar.setImageDrawable(filledStar);
        fourStar.setImageDrawable(filledStar);
        fiveStar.setImageDrawable(emptyStar);
    }

    public final void setRatingFive(ImageView oneStar, ImageView twoStar, ImageView threeStar, ImageView fourStar, ImageView fiveStar, View v) {
        rating = 5;
        oneStar.setImageDrawable(filledStar);
        twoStar.setImageDrawable(filledStar);
        threeStar.setImageDrawable(filledStar);
        fourStar.setImageDrawable(filledStar);
        fiveStar.setImageDrawable(filledStar);
    }

    /**
     * The label check comes first: once cancel has swapped rateText to ratingLabel, submit closes
     * the dialog and reports -1 even if a star was tapped earlier. Otherwise a rating of 1 to 5
     * closes the dialog and is reported as is.
     */
    public final void submitRating(TextView rateText, AlertDialog alertDialog, View v) {
        if (listener != null) {
            if (rateText.getText().toString().equalsIgnoreCase(ratingLabel)) {
                alertDialog.cancel();
                listener.onRatingSelected(-1); // No rating
            } else if (rating > 0) {
                alertDialog.cancel();
                if (rateText.getText().toString().equalsIgnoreCase(ratingLabel)) {
                    listener.onRatingSelected(-1); // No rating
                } else {
                    listener.onRatingSelected(rating);
                }
            } else {
                // No star tapped yet and not in the label state, so the dialog stays open and the
                // user is asked to pick a rating.
                Toast.makeText(context, "Selecting Rating", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Two-step cancel: the first press hides the whole star row and replaces the title with
     * ratingLabel, and the second press only closes the dialog.
     */
    public final void hideStarsAndShowLabel(ConstraintLayout ratingStarsCL, TextView rateText, AlertDialog alertDialog, View v) {
        if (!submitted) {
            submitted = true;
            ratingStarsCL.setVisibility(View.GONE);
            rateText.setText(ratingLabel);
        } else {
            alertDialog.cancel();
        }
    }

    /**
     * The window must exist, which it does once the dialog has been shown; otherwise
     * requireNonNull throws a NullPointerException. ColorDrawable(0) is fully transparent, so only
     * the inflated layout's own background is visible.
     */
    public final void applyTransparentBackground(AlertDialog alertDialog) {
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showRatingDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.my_rating_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        TextView rateText = dialogView.findViewById(R.id.rateText);
        TextView submit = dialogView.findViewById(R.id.submit);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        ImageView imageView = dialogView.findViewById(R.id.icon);
        ConstraintLayout ratingStarsCL = dialogView.findViewById(R.id.ratingStarsCL);
        ImageView oneStar = dialogView.findViewById(R.id.oneStar);
        ImageView twoStar = dialogView.findViewById(R.id.twoStar);
        ImageView threeStar = dialogView.findViewById(R.id.threeStar);
        ImageView fourStar = dialogView.findViewById(R.id.fourStar);
        ImageView fiveStar = dialogView.findViewById(R.id.fiveStar);

        oneStar.setOnClickListener(v -> setRatingOne(oneStar, twoStar, threeStar, fourStar, fiveStar, v));
        twoStar.setOnClickListener(v -> setRatingTwo(oneStar, twoStar, threeStar, fourStar, fiveStar, v));
        threeStar.setOnClickListener(v -> setRatingThree(oneStar, twoStar, threeStar, fourStar, fiveStar, v));
        fourStar.setOnClickListener(v -> setRatingFour(oneStar, twoStar, threeStar, fourStar, fiveStar, v));
        fiveStar.setOnClickListener(v -> setRatingFive(oneStar, twoStar, threeStar, fourStar, fiveStar, v));

        imageView.setImageDrawable(icon);
        rateText.setText(title);
        submit.setText(submitText);
        cancel.setText(cancelText);

        // The submit and cancel handlers are attached after show because they need the AlertDialog
        // instance that show returns.
        AlertDialog alertDialog = builder.show();
        builder.setCancelable(true);

        submit.setOnClickListener(v -> submitRating(rateText, alertDialog, v));
        cancel.setOnClickListener(v -> hideStarsAndShowLabel(ratingStarsCL, rateText, alertDialog, v));

        applyTransparentBackground(alertDialog);

        alertDialog.show();
    }

    /**
     * Receives 1 to 5 for a submitted star rating, or -1 when the user submits from the label
     * state.
     */
    public interface RatingListener {
        void onRatingSelected(int rating);
    }
}
