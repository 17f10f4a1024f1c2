/*
 * Binds the gps_tool_photos_map_no_location_photos_list_item layout. Its LinearLayout root must
 * contain an ImageView with ID image. inflate inflates the layout and passes the root to bind.
 * bind looks up that single view and either returns the binding or throws NullPointerException
 * naming the ID.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class GpsToolPhotosMapNoLocationPhotosListItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. Unlike the other bindings, no public field
   * exposes it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private GpsToolPhotosMapNoLocationPhotosListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsToolPhotosMapNoLocationPhotosListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsToolPhotosMapNoLocationPhotosListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. The root is added below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gps_tool_photos_map_no_location_photos_list_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsToolPhotosMapNoLocationPhotosListItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a break here always means R.id.image was not found under the root.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GpsToolPhotosMapNoLocationPhotosListItemBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
