/*
 * Holds typed references to the location_item_last_selected layout: a LinearLayout root with
 * delete, edit, location, move-down and move-up icons and a title. inflate inflates that layout,
 * optionally adds it to the parent, and passes the root to bind; bind can also wrap a root
 * inflated elsewhere. Six lookups run in a fixed order inside a labeled block. On success bind
 * returns a complete binding, and any gap ends in one exception carrying the missing id's name.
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

/**
 * All view fields are final and non-null once constructed, so holders can read them repeatedly
 * without null checks.
 */
public final class LocationItemLastSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView iconMoveDown;

  @NonNull
  public final ImageView iconMoveUp;

  @NonNull
  public final TextView title;

  private LocationItemLastSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconDelete, @NonNull ImageView iconEdit, @NonNull ImageView iconLocation,
      @NonNull ImageView iconMoveDown, @NonNull ImageView iconMoveUp, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.iconLocation = iconLocation;
    this.iconMoveDown = iconMoveDown;
    this.iconMoveUp = iconMoveUp;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemLastSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemLastSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; passing false keeps inflation from adding the
    // view, and the following branch adds it instead.
    View root = inflater.inflate(R.layout.location_item_last_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemLastSelectedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Example: if iconEdit and title are both absent, the break at iconEdit fires first, so the
      // message names iconEdit and title is never searched.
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

      id = R.id.iconLocation;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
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

      return new LocationItemLastSelectedBinding((LinearLayout) rootView, iconDelete, iconEdit,
          iconLocation, iconMoveDown, iconMoveUp, title);
    }
    // id still holds the value set just before the failed lookup, which getResourceName resolves
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
