/*
 * Binds the dialog_image_options layout, a ConstraintLayout root with four TextViews, to final
 * fields. The inflate overloads inflate the layout and delegate to bind. bind finds cancel,
 * option1, option2 and title in that order, and creates the binding only if none is missing.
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

public final class DialogImageOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView option1;

  @NonNull
  public final TextView option2;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is its only caller and has already rejected null views.
   */
  private DialogImageOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView option1, @NonNull TextView option2, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.option1 = option1;
    this.option2 = option2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root; a non-null parent only contributes layout
    // parameters, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.dialog_image_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id in lookup order, or with
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DialogImageOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      // With cancel and option1 present but no option2, id is left at R.id.option2 and title is
      // not searched.
      id = R.id.option2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogImageOptionsBinding((ConstraintLayout) rootView, cancel, option1, option2,
          title);
    }
    // The resource name, not the raw integer, is what the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
