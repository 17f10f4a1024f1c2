/*
 * Binds the item_selectable_text layout: a divider, a check image and a text view under a
 * RelativeLayout root, which is also exposed as rlContainer. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up divider, iv_check and tv_text in that order
 * and throws NullPointerException naming the first one absent.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class ItemSelectableTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider ID binds here without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCheck;

  /**
   * The root itself, not a child: bind assigns the cast root, so rlContainer and getRoot() are one
   * object.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvText;

  private ItemSelectableTextBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCheck, @NonNull RelativeLayout rlContainer, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCheck = ivCheck;
    this.rlContainer = rlContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams. Attachment is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_selectable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing view. For
    // example, a layout with divider but no iv_check reports com.pa.skycandy:id/iv_check without
    // checking tv_text.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemSelectableTextBinding((RelativeLayout) rootView, divider, ivCheck, rlContainer,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
