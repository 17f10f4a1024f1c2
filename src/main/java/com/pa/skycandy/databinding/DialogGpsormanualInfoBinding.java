/*
 * Binds the five TextViews of the dialog_gpsormanual_info layout, whose root is a
 * ConstraintLayout, to final fields. Both inflate overloads inflate the layout and pass its root
 * to bind. bind fetches each child by id in order and builds the binding only when all five exist,
 * so every field is non-null after construction.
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

public final class DialogGpsormanualInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationGps;

  @NonNull
  public final TextView locationManual;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warning;

  /**
   * Reachable only through bind, which supplies non-null views.
   */
  private DialogGpsormanualInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationGps, @NonNull TextView locationManual, @NonNull TextView message,
      @NonNull TextView title, @NonNull TextView warning) {
    this.rootView = rootView;
    this.locationGps = locationGps;
    this.locationManual = locationManual;
    this.message = message;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsormanualInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsormanualInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the layout root comes back; attaching, if requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gpsormanual_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first id not found beneath rootView, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DialogGpsormanualInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.locationGps;
      TextView locationGps = ViewBindings.findChildViewById(rootView, id);
      if (locationGps == null) {
        break missingId;
      }

      id = R.id.locationManual;
      TextView locationManual = ViewBindings.findChildViewById(rootView, id);
      if (locationManual == null) {
        break missingId;
      }

      // If locationGps and locationManual are found but message is absent, the block exits with id
      // set to R.id.message, and title and warning are never looked up.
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

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      return new DialogGpsormanualInfoBinding((ConstraintLayout) rootView, locationGps,
          locationManual, message, title, warning);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
