/*
 * Binds the gps_photos_list_item layout to final, typed references for its date and location text
 * views, its thumbnail image and its RelativeLayout root. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up the three child IDs in order and either
 * returns a populated instance or throws NullPointerException naming the first missing ID.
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

public final class GpsPhotosListItemBinding implements ViewBinding {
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

  private GpsPhotosListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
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
  public static GpsPhotosListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsPhotosListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Attachment happens below and needs a
    // non-null parent when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.gps_photos_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsPhotosListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent. For
    // example, a layout with date and location but no thumbnail reports
    // com.pa.skycandy:id/thumbnail.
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

      // This is a cast of the root, not a lookup. It throws ClassCastException if the layout root
      // is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views.
      return new GpsPhotosListItemBinding((RelativeLayout) rootView, date, location, mainLayout,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
