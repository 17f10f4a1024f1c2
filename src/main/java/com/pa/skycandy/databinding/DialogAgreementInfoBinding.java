/*
 * Binds the agreement info dialog, a ConstraintLayout with a title, a message and negative and
 * positive text views. Inflating through either overload ends in bind, which resolves the four
 * children in order and throws on the first one missing. Every returned binding therefore has all
 * fields set, and getRoot hands back the ConstraintLayout.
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

public final class DialogAgreementInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementNegative;

  @NonNull
  public final TextView agreementPositive;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogAgreementInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementNegative, @NonNull TextView agreementPositive,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreementNegative = agreementNegative;
    this.agreementPositive = agreementPositive;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout_ attributes are ignored, and the caller
    // decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root returned here is the dialog layout
    // itself; attaching is done separately so bind sees that root.
    View root = inflater.inflate(R.layout.dialog_agreement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementInfoBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Searches for agreementNegative, agreementPositive, message and title in that order; if the
    // message view alone were missing, id would still hold R.id.message when the block is left.
    missingId: {
      id = R.id.agreementNegative;
      TextView agreementNegative = ViewBindings.findChildViewById(rootView, id);
      if (agreementNegative == null) {
        break missingId;
      }

      id = R.id.agreementPositive;
      TextView agreementPositive = ViewBindings.findChildViewById(rootView, id);
      if (agreementPositive == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root must be a ConstraintLayout or the cast
      // throws a ClassCastException.
      return new DialogAgreementInfoBinding((ConstraintLayout) rootView, agreementNegative,
          agreementPositive, message, title);
    }
    // The failure is reported as a NullPointerException carrying the resource name of the first
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
