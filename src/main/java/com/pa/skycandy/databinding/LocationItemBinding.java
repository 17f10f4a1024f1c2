/*
 * Gives typed access to the location_item layout: delete, edit, move-down and move-up icons plus a
 * title text, under a LinearLayout root. Both inflate overloads route through bind, which is also
 * the entry point for a root inflated elsewhere. bind resolves five ids in order and either
 * returns a fully populated instance or throws naming the first absent id. Unlike the other
 * location item bindings, which need iconLocation, this one does not require that view, so its
 * layout may omit it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView iconMoveDown;

  @NonNull
  public final ImageView iconMoveUp;

  @NonNull
  public final TextView title;

  private LocationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDelete,
      @NonNull ImageView iconEdit, @NonNull ImageView iconMoveDown, @NonNull ImageView iconMoveUp,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.iconMoveDown = iconMoveDown;
    this.iconMoveUp = iconMoveUp;
    this.title = title;
  }

  /**
   * Returns the LinearLayout that bind received, the same reference stored in the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only provides layout params during inflation; with attachToParent true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.iconMoveDown;
      ImageView iconMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (iconMoveDown == null) {
        break missingId;
      }

      id = R.id.iconMoveUp;
      ImageView iconMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (iconMoveUp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new LocationItemBinding((LinearLayout) rootView, iconDelete, iconEdit, iconMoveDown,
          iconMoveUp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
