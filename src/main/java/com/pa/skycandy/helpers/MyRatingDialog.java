/*
 * Builds and shows a custom five-star rating dialog from the my_rating_dialog layout, filling its
 * icon, prompt and button labels from the constructor's strings and drawables. State shared across
 * the dialog's clicks is the chosen rating and the feedback flag. Submit reports 1 to 5, or -1
 * once the dialog is in feedback mode, through MyRatingListener, and shows a toast while no star
 * is chosen. The public static methods take an instance explicitly and forward to the private
 * handlers, so click listener classes outside this one can drive them.
 */
package com.pa.skycandy.helpers;

import android.content.Context;
import android.graphics.Color;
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
import com.pa.skycandy.activity.BubbleClickListener;
import com.pa.skycandy.activity.HintDialogClickListener;

import java.util.Objects;

public class MyRatingDialog {
    private final Context context;
    /**
     * feedback is both the text that replaces the prompt in feedback mode and the marker
     * handleSubmit compares against, ignoring case, to decide whether to report -1.
     */
    private final String rateText,submit, cancel, feedback;
    private final Drawable iconDrawable,rateSelectDrawable,rateDeselectDrawable;
    /**
     * 0 means no star chosen; the apply methods set 1 to 5. It is never reset, so calling
     * showRatingDialog again on the same instance starts with the previous rating.
     */
    private int rating = 0;
    /**
     * Flips to true on the first Cancel press and is never reset, so a reshown dialog's first
     * Cancel closes it instead of switching to feedback.
     */
    private boolean isFeedback=false;
    /**
     * When this is null, handleSubmit does nothing at all and the dialog is not closed by Submit.
     */
    private final MyRatingListener myRatingListener;

    public MyRatingDialog(Context context, String rateText, String submitText, String cancelText, String feedbackText, Drawable iconDrawable, Drawable rateSelectDrawable, Drawable rateDeselectDrawable, MyRatingListener myRatingListener) {
        this.context=context;
        this.rateText=rateText;
        this.submit =submitText;
        this.cancel =cancelText;
        this.feedback =feedbackText;
        this.iconDrawable=iconDrawable;
        this.rateSelectDrawable=rateSelectDrawable;
        this.rateDeselectDrawable=rateDeselectDrawable;
        this.myRatingListener=myRatingListener;
    }

    public interface MyRatingListener{
        /**
         * Receives the star count 1 to 5, or -1 when the user chose feedback instead of rating.
         */
        void myRating(int rating);
    }
    /**
     * Fills every star up to the chosen one and empties the rest, so tapping a lower star after a
     * higher one shrinks the selection; the four methods below follow the same pattern with a
     * higher count.
     */
    private void applyOneStar(ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View view) {
        rating=1;
        oneStarIV.setImageDrawable(rateSelectDrawable);
        twoStarIV.setImageDrawable(rateDeselectDrawable);
        threeStarIV.setImageDrawable(rateDeselectDrawable);
        fourStarIV.setImageDrawable(rateDeselectDrawable);
        fiveStarIV.setImageDrawable(rateDeselectDrawable);
    }
    private void applyTwoStars(ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View view) {
        rating=2;
        oneStarIV.setImageDrawable(rateSelectDrawable);
        twoStarIV.setImageDrawable(rateSelectDrawable);
        threeStarIV.setImageDrawable(rateDeselectDrawable);
        fourStarIV.setImageDrawable(rateDeselectDrawable);
        fiveStarIV.setImageDrawable(rateDeselectDrawable);
    }
    private void applyThreeStars(ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View view) {
        rating=3;
        oneStarIV.setImageDrawable(rateSelectDrawable);
        twoStarIV.setImageDrawable(rateSelectDrawable);
        threeStarIV.setImageDrawable(rateSelectDrawable);
        fourStarIV.setImageDrawable(rateDeselectDrawable);
        fiveStarIV.setImageDrawable(rateDeselectDrawable);
    }
    private void applyFourStars(ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View view) {
        rating=4;
        oneStarIV.setImageDrawable(rateSelectDrawable);
        twoStarIV.setImageDrawable(rateSelectDrawable);
        threeStarIV.setImageDrawable(rateSelectDrawable);
        fourStarIV.setImageDrawable(rateSelectDrawable);
        fiveStarIV.setImageDrawable(rateDeselectDrawable);
    }
    /**
     * Highest rating; all five stars show the selected drawable.
     */
    private void applyFiveStars(ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View view) {
        rating=5;
        oneStarIV.setImageDrawable(rateSelectDrawable);
        twoStarIV.setImageDrawable(rateSelectDrawable);
        threeStarIV.setImageDrawable(rateSelectDrawable);
        fourStarIV.setImageDrawable(rateSelectDrawable);
        fiveStarIV.setImageDrawable(rateSelectDrawable);
    }
    /**
     * Feedback mode is detected from the prompt's current text, not from isFeedback. Example:
     * three stars picked, then Cancel once, then Submit gives myRating(-1); three stars and Submit
     * alone gives myRating(3). If rateText itself equals feedback ignoring case, Submit reports -1
     * at once.
     */
    private void handleSubmit(TextView rateTextTV,AlertDialog rateDialog,View view) {
        if(myRatingListener!=null){
            if (rateTextTV.getText().toString().equalsIgnoreCase(feedback)) {
                rateDialog.cancel();
                myRatingListener.myRating(-1);
            }
            else if(rating>0){
                rateDialog.cancel();
                if (rateTextTV.getText().toString().equalsIgnoreCase(feedback)) {
                    myRatingListener.myRating(-1);
                } else {
                    myRatingListener.myRating(rating);
                }
            }
            else Toast.makeText(context,"Selecting Rating",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * First call hides the star row and swaps the prompt to the feedback text, which is what makes
     * a later Submit report -1; the second call closes the dialog.
     */
    private void handleFeedbackOrCancel(ConstraintLayout starsLL,TextView rateTextTV,AlertDialog rateDialog,View view) {
        if (!isFeedback) {
            isFeedback=true;
            starsLL.setVisibility(View.GONE);
            rateTextTV.setText(feedback);
        }else {
            rateDialog.cancel();
        }
    }
    /**
     * A transparent window background leaves only the inflated layout's own drawing visible.
     * requireNonNull throws NullPointerException if the dialog has no window.
     */
    private void setDialogBgD(AlertDialog alertDialog) {
        Window alertWindow = alertDialog.getWindow();
        Objects.requireNonNull(alertWindow).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Inflates the layout, looks up its views, wires the click listeners, sets the texts and icon,
     * then shows the dialog.
     */
    public void showRatingDialog() {

        // No parent is passed because the AlertDialog supplies the container once the view is set
        // on the builder.
        View dialogView =  LayoutInflater.from(context).inflate(R.layout.my_rating_dialog,null,false);
        AlertDialog.Builder builder1=new AlertDialog.Builder(context);
        builder1.setView(dialogView);

        TextView rateTextTV = dialogView.findViewById(R.id.rateText);
        TextView submitTV = dialogView.findViewById(R.id.submit);
        TextView cancelTV = dialogView.findViewById(R.id.cancel);

        ImageView iconIV = dialogView.findViewById(R.id.icon);
        ConstraintLayout starsLL = dialogView.findViewById(R.id.ratingStarsCL);
        ImageView oneStarIV = dialogView.findViewById(R.id.oneStar);
        ImageView twoStarIV = dialogView.findViewById(R.id.twoStar);
        ImageView threeStarIV = dialogView.findViewById(R.id.threeStar);
        ImageView fourStarIV = dialogView.findViewById(R.id.fourStar);
        ImageView fiveStarIV = dialogView.findViewById(R.id.fiveStar);

        // Each star gets its own listener holding all five star views and its position 0 to 4, so
        // a tap on any star can repaint the whole row.
        oneStarIV.setOnClickListener(new RatingStarListener(MyRatingDialog.this,oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,0));
        twoStarIV.setOnClickListener(new RatingStarListener(MyRatingDialog.this,oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,1));
        threeStarIV.setOnClickListener(new RatingStarListener(MyRatingDialog.this,oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,2));
        fourStarIV.setOnClickListener(new RatingStarListener(MyRatingDialog.this,oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,3));
        fiveStarIV.setOnClickListener(new RatingStarListener(MyRatingDialog.this,oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,4));

        iconIV.setImageDrawable(iconDrawable);
        rateTextTV.setText(rateText);
        submitTV.setText(submit);
        cancelTV.setText(cancel);

        // builder1.show() creates the dialog; the Submit and Cancel listeners below need that
        // instance, so they are attached after it exists.
        AlertDialog rateDialog = builder1.show();
        builder1.setCancelable(true);

        submitTV.setOnClickListener(new BubbleClickListener(MyRatingDialog.this,rateTextTV,rateDialog,4));
        // Cancel's listener also gets the star row, which handleFeedbackOrCancel hides when
        // switching to feedback mode.
        cancelTV.setOnClickListener(new HintDialogClickListener(5,MyRatingDialog.this,starsLL,rateTextTV,rateDialog));

        setDialogBgD(rateDialog);
        rateDialog.show();
    }
    /**
     * Static entry points for listener classes; each only delegates to the matching private method
     * on the given instance.
     */
    public static void selectOneStar(MyRatingDialog myRatingDialog,ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View v){
        myRatingDialog.applyOneStar(oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,v);
    }
    public static void selectTwoStars(MyRatingDialog myRatingDialog,ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View v){
        myRatingDialog.applyTwoStars(oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,v);
    }
    public static void selectThreeStars(MyRatingDialog myRatingDialog,ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View v){
        myRatingDialog.applyThreeStars(oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,v);
    }
    public static void selectFourStars(MyRatingDialog myRatingDialog,ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View v){
        myRatingDialog.applyFourStars(oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,v);
    }
    public static void selectFiveStars(MyRatingDialog myRatingDialog,ImageView oneStarIV, ImageView twoStarIV, ImageView threeStarIV, ImageView fourStarIV, ImageView fiveStarIV,View v){
        myRatingDialog.applyFiveStars(oneStarIV,twoStarIV,threeStarIV,fourStarIV,fiveStarIV,v);
    }
    /**
     * Delegates to handleSubmit, which may close the dialog and notify the listener.
     */
    public static void submitRating(MyRatingDialog myRatingDialog, TextView rateTextTV,AlertDialog rateDialog,View v){
        myRatingDialog.handleSubmit(rateTextTV,rateDialog,v);
    }
    /**
     * Delegates to handleFeedbackOrCancel: the first call switches to feedback mode, a later call
     * closes the dialog.
     */
    public static void showFeedback(MyRatingDialog myRatingDialog, ConstraintLayout starsCl, TextView rateTextTV,AlertDialog rateDialog,View v){
        myRatingDialog.handleFeedbackOrCancel(starsCl,rateTextTV,rateDialog,v);
    }
}
