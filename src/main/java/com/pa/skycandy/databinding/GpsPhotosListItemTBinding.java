/*
 * Binds the gps_photos_list_item_t layout with the same shape as GpsPhotosListItemBinding: date
 * and location text views, a thumbnail image and a RelativeLayout root exposed also as mainLayout.
 * Either inflate overload inflates the layout and hands its root to bind. bind requires the same
 * three child IDs and throws NullPointerException naming the first one the layout lacks.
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

public final class GpsPhotosListItemTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView location;

  /**
   * Not found by ID: bind stores the root itself here, so mainLayout and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView thumbnail;

  private GpsPhotosListItemTBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView location, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.date = date;
    this.location = location;
    this.mainLayout = mainLayout;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsPhotosListItemTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsPhotosListItemTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields LayoutParams from the root's layout_ attributes. Attachment is
    // done separately below, and a true attachToParent with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.gps_photos_list_item_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsPhotosListItemTBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block always leaves id holding the ID just looked up, which is the first
    // one not found.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // Uses the root rather than a child. The cast throws ClassCastException if this layout's
      // root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new GpsPhotosListItemTBinding((RelativeLayout) rootView, date, location, mainLayout,
          thumbnail);
    }
    // Reached only via a break. The message carries the resource name, for example
    // com.pa.skycandy:id/location when that view is absent but date is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
