/*
 * Wraps the dialog_prediction_free_user layout, whose root is a ConstraintLayout holding two
 * message texts, a title and two action texts. Both inflate overloads end in bind, which fetches
 * each child by id and returns an immutable holder whose getRoot gives callers the view to place
 * in a dialog.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogPredictionFreeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageA;

  @NonNull
  public final TextView messageB;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvShowPrediction;

  @NonNull
  public final TextView tvUpgrade;

  private DialogPredictionFreeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageA, @NonNull TextView messageB, @NonNull TextView title,
      @NonNull TextView tvShowPrediction, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.messageA = messageA;
    this.messageB = messageB;
    this.title = title;
    this.tvShowPrediction = tvShowPrediction;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPredictionFreeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPredictionFreeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result stays the inflated root rather than the parent because attaching is left to the
    // addView below, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_prediction_free_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPredictionFreeUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the first view that was not
    // found; if message_a resolves but message_b does not, the exception reports message_b and
    // later lookups never run.
    missingId: {
      id = R.id.message_a;
      TextView messageA = ViewBindings.findChildViewById(rootView, id);
      if (messageA == null) {
        break missingId;
      }

      id = R.id.message_b;
      TextView messageB = ViewBindings.findChildViewById(rootView, id);
      if (messageB == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvShowPrediction;
      TextView tvShowPrediction = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPrediction == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogPredictionFreeUserBinding((ConstraintLayout) rootView, messageA, messageB,
          title, tvShowPrediction, tvUpgrade);
    }
    // The failing id becomes a readable package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
