/*
 * Binds the dialog_location_info layout's ConstraintLayout root and its four children (three
 * TextViews and a CheckBox) to final fields. Inflating goes through bind, which locates done,
 * message, stop and title in that order. The binding is built only when all four are present, so
 * its fields are never null.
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

public final class DialogLocationInfoBinding implements ViewBinding {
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
   * Called only from bind after every view was found.
   */
  private DialogLocationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView done,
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
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the returned view the layout root; addView below attaches
    // it when asked, and NullPointerException follows if parent is null.
    View root = inflater.inflate(R.layout.dialog_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id, or ClassCastException if rootView is not
   * a ConstraintLayout or the stop view is not a CheckBox.
   */
  @NonNull
  public static DialogLocationInfoBinding bind(@NonNull View rootView) {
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

      // If done and message exist but stop does not, the block exits with id equal to R.id.stop,
      // and title is skipped.
      id = R.id.stop;
      CheckBox stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLocationInfoBinding((ConstraintLayout) rootView, done, message, stop, title);
    }
    // Converts that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
