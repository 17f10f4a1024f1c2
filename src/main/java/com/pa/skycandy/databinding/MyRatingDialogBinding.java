/*
 * Binds the my_rating_dialog layout to typed fields. The root is a ConstraintLayout, and the
 * fields are an icon, a rate text, cancel and submit TextViews, a ConstraintLayout named
 * ratingStarsCL, and five star ImageViews. The inflate overloads inflate the layout and pass its
 * root to bind, which finds all ten children by id and hands them to the private constructor. bind
 * throws a NullPointerException naming the first id it fails to find, so a returned object has
 * every field set.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

@SuppressWarnings("all")
public final class MyRatingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView fiveStar;

  @NonNull
  public final ImageView fourStar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView oneStar;

  @NonNull
  public final TextView rateText;

  /**
   * Found by id under the root like the other views. Since it is typed as a ConstraintLayout, a
   * view of another type under that id makes bind throw a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ratingStarsCL;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView threeStar;

  @NonNull
  public final ImageView twoStar;

  private MyRatingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView fiveStar, @NonNull ImageView fourStar, @NonNull ImageView icon,
      @NonNull ImageView oneStar, @NonNull TextView rateText,
      @NonNull ConstraintLayout ratingStarsCL, @NonNull TextView submit,
      @NonNull ImageView threeStar, @NonNull ImageView twoStar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fiveStar = fiveStar;
    this.fourStar = fourStar;
    this.icon = icon;
    this.oneStar = oneStar;
    this.rateText = rateText;
    this.ratingStarsCL = ratingStarsCL;
    this.submit = submit;
    this.threeStar = threeStar;
    this.twoStar = twoStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated dialog root, not parent, is returned and passed to
    // bind; parent only supplies layout params. Passing attachToParent as true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.my_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRatingDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // The ten lookups run in the order below, and any failure breaks to the throw with that id
    // still held. For example, if fourStar and submit are both absent, the exception names
    // fourStar, since it is looked up first.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fiveStar;
      ImageView fiveStar = ViewBindings.findChildViewById(rootView, id);
      if (fiveStar == null) {
        break missingId;
      }

      id = R.id.fourStar;
      ImageView fourStar = ViewBindings.findChildViewById(rootView, id);
      if (fourStar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.oneStar;
      ImageView oneStar = ViewBindings.findChildViewById(rootView, id);
      if (oneStar == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.ratingStarsCL;
      ConstraintLayout ratingStarsCL = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarsCL == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.threeStar;
      ImageView threeStar = ViewBindings.findChildViewById(rootView, id);
      if (threeStar == null) {
        break missingId;
      }

      id = R.id.twoStar;
      ImageView twoStar = ViewBindings.findChildViewById(rootView, id);
      if (twoStar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the view given to bind is a ConstraintLayout.
      return new MyRatingDialogBinding((ConstraintLayout) rootView, cancel, fiveStar, fourStar,
          icon, oneStar, rateText, ratingStarsCL, submit, threeStar, twoStar);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
