/*
 * Binds the six required views of the location_item_last layout (delete, edit, location, move-down
 * and move-up icons and a title) to final fields. Instances come only from bind, either directly
 * on an existing root or through the inflate overloads, which inflate location_item_last and then
 * call bind. bind checks ids in declaration order and throws a NullPointerException naming the
 * first one it cannot find. The view ids match those of the other location item bindings, so code
 * can handle these views alike while the layouts differ.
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

public final class LocationItemLastBinding implements ViewBinding {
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
   * Private so that every instance passes through bind's checks; it stores the references without
   * checking them again.
   */
  private LocationItemLastBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDelete,
      @NonNull ImageView iconEdit, @NonNull ImageView iconLocation,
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
  public static LocationItemLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only provides layout params during inflation; attaching happens separately
   * via addView, and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static LocationItemLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_item_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemLastBinding bind(@NonNull View rootView) {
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

      // This is the view that LocationItemBinding does not require; a location_item_last root
      // without it fails here.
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

      // The root is cast to LinearLayout; a different root type throws ClassCastException instead
      // of the missing-view error.
      return new LocationItemLastBinding((LinearLayout) rootView, iconDelete, iconEdit,
          iconLocation, iconMoveDown, iconMoveUp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
