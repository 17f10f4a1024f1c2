/*
 * Wraps the location-choice dialog layout, a LinearLayout holding two radio buttons, a title and a
 * save text view, so callers get typed references instead of repeated findViewById calls. Both
 * inflate overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up every required child and either builds an instance or throws,
 * so an existing instance has all four fields set.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class CustomScoreLocationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton gpsLocation;

  @NonNull
  public final TextView save;

  @NonNull
  public final RadioButton selectedLocation;

  @NonNull
  public final TextView title;

  private CustomScoreLocationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton gpsLocation, @NonNull TextView save,
      @NonNull RadioButton selectedLocation, @NonNull TextView title) {
    this.rootView = rootView;
    this.gpsLocation = gpsLocation;
    this.save = save;
    this.selectedLocation = selectedLocation;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomScoreLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and nothing is attached, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomScoreLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below still lets the inflater use parent to build the
    // root's layout params; inflate(inflater, null, true) reaches parent.addView and throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_score_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomScoreLocationDialogBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was absent;
    // lookups run in field order, and the first missing view ends the search.
    missingId: {
      id = R.id.gpsLocation;
      RadioButton gpsLocation = ViewBindings.findChildViewById(rootView, id);
      if (gpsLocation == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.selectedLocation;
      RadioButton selectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new CustomScoreLocationDialogBinding((LinearLayout) rootView, gpsLocation, save,
          selectedLocation, title);
    }
    // Converts the numeric ID to its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
