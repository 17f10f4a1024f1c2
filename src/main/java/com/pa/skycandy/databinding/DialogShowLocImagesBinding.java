/*
 * Binds the dialog_show_loc_images layout to its cancel text and its RecyclerView, under a
 * ConstraintLayout root. inflate creates the tree and defers to bind, which requires both children
 * before the private constructor stores them. The RecyclerView is handed out without an adapter or
 * layout manager being set here, so callers supply those.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogShowLocImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView locImagesRv;

  private DialogShowLocImagesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView locImagesRv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.locImagesRv = locImagesRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowLocImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowLocImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. Attaching happens below when attachToParent is
    // true, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_loc_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowLocImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // cancel is checked first, so if both views are absent the break happens here and the
      // exception names cancel, not locImagesRv.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.locImagesRv;
      RecyclerView locImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (locImagesRv == null) {
        break missingId;
      }

      return new DialogShowLocImagesBinding((ConstraintLayout) rootView, cancel, locImagesRv);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
