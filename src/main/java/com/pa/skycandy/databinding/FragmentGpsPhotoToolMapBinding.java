/*
 * Gives typed access to the fragment_gps_photo_tool_map layout: a MapView, an EditText, and a
 * LinearLayout container alongside a RecyclerView. inflate builds the tree and passes it to bind,
 * which resolves the four children in order. bind either constructs the binding or throws an
 * exception naming the first missing id. getRoot returns the LinearLayout that holds them all.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.pa.skycandy.R;

public final class FragmentGpsPhotoToolMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView gpsPhotoToolMap;

  @NonNull
  public final LinearLayout noLocationPhotosContainer;

  @NonNull
  public final RecyclerView noLocationPhotosList;

  @NonNull
  public final EditText search;

  private FragmentGpsPhotoToolMapBinding(@NonNull LinearLayout rootView,
      @NonNull MapView gpsPhotoToolMap, @NonNull LinearLayout noLocationPhotosContainer,
      @NonNull RecyclerView noLocationPhotosList, @NonNull EditText search) {
    this.rootView = rootView;
    this.gpsPhotoToolMap = gpsPhotoToolMap;
    this.noLocationPhotosContainer = noLocationPhotosContainer;
    this.noLocationPhotosList = noLocationPhotosList;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsPhotoToolMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsPhotoToolMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false in the inflater call, so the returned root, not the parent,
    // reaches bind. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_gps_photo_tool_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsPhotoToolMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so id always matches the view most recently
      // searched for; the break uses that value to build the error message.
      id = R.id.gps_photo_tool_map;
      MapView gpsPhotoToolMap = ViewBindings.findChildViewById(rootView, id);
      if (gpsPhotoToolMap == null) {
        break missingId;
      }

      id = R.id.no_location_photos_container;
      LinearLayout noLocationPhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLocationPhotosContainer == null) {
        break missingId;
      }

      id = R.id.no_location_photos_list;
      RecyclerView noLocationPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (noLocationPhotosList == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new FragmentGpsPhotoToolMapBinding((LinearLayout) rootView, gpsPhotoToolMap,
          noLocationPhotosContainer, noLocationPhotosList, search);
    }
    // Example: if search is absent but the other three views exist, id is R.id.search here and the
    // exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
