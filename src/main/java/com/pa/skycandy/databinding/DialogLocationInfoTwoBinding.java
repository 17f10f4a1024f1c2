/*
 * Binds the dialog_location_info_two layout, a ConstraintLayout holding three TextViews and one
 * CheckBox, to final fields. Both inflate overloads inflate it and call bind. bind searches for
 * done, message, stop and title in that order. It constructs the binding only after all four
 * lookups succeed, which guarantees non-null fields.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogLocationInfoTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox stop;

  @NonNull
  public final TextView title;

  /**
   * bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogLocationInfoTwoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView done,
      @NonNull TextView message, @NonNull CheckBox stop, @NonNull TextView title) {
    this.rootView = rootView;
    this.done = done;
    this.message = message;
    this.stop = stop;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationInfoTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationInfoTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; a true attachToParent is handled next by
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_location_info_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ends in NullPointerException naming the first missing id, or ClassCastException when rootView
   * is not a ConstraintLayout or a found view has a different class.
   */
  @NonNull
  public static DialogLocationInfoTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.stop;
      CheckBox stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      // Example: with done, message and stop found but no title, id holds R.id.title as the block
      // exits and that name is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLocationInfoTwoBinding((ConstraintLayout) rootView, done, message, stop,
          title);
    }
    // getResourceName maps the id to its package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
