/*
 * Click listener that passes its owner RatingDialog, five image views and the clicked view to
 * RatingDialog.applyRatingTwo. The images go on in the first-to-fifth order the constructor takes
 * them, not the order the fields are declared in, so callers must keep that order.
 */
package app.database;

import android.view.View;
import android.widget.ImageView;

public final class ImageSetListenerB implements View.OnClickListener {
    public final RatingDialog owner;
    public final ImageView fifthImage;
    public final ImageView fourthImage;
    public final ImageView thirdImage;
    public final ImageView secondImage;
    public final ImageView firstImage;

    public ImageSetListenerB(RatingDialog owner, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage) {
        this.owner = owner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }

    @Override
    public final void onClick(View v) {
        RatingDialog.applyRatingTwo(owner, firstImage, secondImage, thirdImage, fourthImage, fifthImage, v);
    }
}
