/*
 * Holds the views of the location_my_item_selected layout, a LinearLayout root with five
 * ImageViews and a TextView, in final fields set once. A caller gets an instance from either
 * inflate overload, which inflate and then hand off to bind, or from bind on an existing view.
 * bind checks each child by id and throws on the first one not found, so a returned object never
 * holds a null view.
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

public final class LocationMyItemSelectedBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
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

  /**
   * Private; bind is the sole path, and it has confirmed all six views exist.
   */
  private LocationMyItemSelectedBinding(@NonNull LinearLayout rootView,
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
  public static LocationMyItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMyItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects. parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.location_my_item_selected, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMyItemSelectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Each null check breaks to the code after this block; falling off its end cannot happen
    // because the last statement returns.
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

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new LocationMyItemSelectedBinding((LinearLayout) rootView, iconDelete, iconEdit,
          iconLocation, iconMoveDown, iconMoveUp, title);
    }
    // id was set just before the failing lookup, so e.g. a missing iconMoveUp yields its full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
