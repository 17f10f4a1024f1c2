/*
 * Wraps the sunset_time_view layout and holds typed references to its LinearLayout root, two arrow
 * ImageViews, a CardView and two TextViews. Both inflate overloads end in bind, and bind can also
 * be called on a view tree that already exists. bind fails on the first child ID it cannot find,
 * so a built instance has every field set.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class SunsetTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView phaseTime;

  @NonNull
  public final TextView phaseTitle;

  private SunsetTimeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowLeft,
      @NonNull ImageView arrowRight, @NonNull CardView cardView, @NonNull TextView phaseTime,
      @NonNull TextView phaseTitle) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.cardView = cardView;
    this.phaseTime = phaseTime;
    this.phaseTitle = phaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SunsetTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SunsetTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the addView below does the attaching; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sunset_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SunsetTimeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the
    // absent view for the exception below; for example, if phaseTime is missing, the first three
    // lookups pass, id holds R.id.phaseTime and the message carries its resource name.
    missingId: {
      id = R.id.arrowLeft;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.phaseTime;
      TextView phaseTime = ViewBindings.findChildViewById(rootView, id);
      if (phaseTime == null) {
        break missingId;
      }

      id = R.id.phaseTitle;
      TextView phaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (phaseTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view tree with another root type fails here with a
      // ClassCastException.
      return new SunsetTimeViewBinding((LinearLayout) rootView, arrowLeft, arrowRight, cardView,
          phaseTime, phaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
