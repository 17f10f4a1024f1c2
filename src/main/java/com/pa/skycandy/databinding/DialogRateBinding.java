/*
 * Wraps the dialog_rate layout, exposing its accept control as a Button and its cancel control as
 * a TextView on a LinearLayout root. The inflate overloads build the tree and pass it to bind,
 * which looks up both children and returns an immutable holder or throws naming the first one
 * missing.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAcceptRating;

  @NonNull
  public final TextView btnCancelRating;

  private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull Button btnAcceptRating,
      @NonNull TextView btnCancelRating) {
    this.rootView = rootView;
    this.btnAcceptRating = btnAcceptRating;
    this.btnCancelRating = btnCancelRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout's own root; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; if btn_accept_rating
    // exists but btn_cancel_rating does not, the message names btn_cancel_rating.
    missingId: {
      id = R.id.btn_accept_rating;
      // A view with this id that is not a Button throws ClassCastException at this assignment
      // instead of reaching the missing-view path.
      Button btnAcceptRating = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRating == null) {
        break missingId;
      }

      id = R.id.btn_cancel_rating;
      TextView btnCancelRating = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRating == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new DialogRateBinding((LinearLayout) rootView, btnAcceptRating, btnCancelRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
