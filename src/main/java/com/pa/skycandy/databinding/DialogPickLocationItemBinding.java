/*
 * Wraps the dialog_pick_location_item layout, exposing its list of added locations, its warning
 * text and three action text views as typed fields. The inflate overloads produce the view tree
 * and hand it to bind, which looks up all five children by id and builds an immutable holder. A
 * layout that lacks any of them fails at bind time, not when a field is first used.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogPickLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNewLocation;

  @NonNull
  public final TextView cancelDialog;

  @NonNull
  public final TextView locationWarningText;

  @NonNull
  public final RecyclerView rvAddedLocations;

  @NonNull
  public final TextView saveLocationChanges;

  private DialogPickLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addNewLocation, @NonNull TextView cancelDialog,
      @NonNull TextView locationWarningText, @NonNull RecyclerView rvAddedLocations,
      @NonNull TextView saveLocationChanges) {
    this.rootView = rootView;
    this.addNewLocation = addNewLocation;
    this.cancelDialog = cancelDialog;
    this.locationWarningText = locationWarningText;
    this.rvAddedLocations = rvAddedLocations;
    this.saveLocationChanges = saveLocationChanges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout's own top view as the result; when attachToParent is
    // true, the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pick_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickLocationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in a fixed order and stop at the first miss. For example, if
    // addNewLocation and cancelDialog resolve but locationWarningText does not, id holds
    // R.id.locationWarningText, and the exception names that view even when rvAddedLocations or
    // saveLocationChanges are missing too.
    missingId: {
      id = R.id.addNewLocation;
      TextView addNewLocation = ViewBindings.findChildViewById(rootView, id);
      if (addNewLocation == null) {
        break missingId;
      }

      id = R.id.cancelDialog;
      TextView cancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.locationWarningText;
      TextView locationWarningText = ViewBindings.findChildViewById(rootView, id);
      if (locationWarningText == null) {
        break missingId;
      }

      id = R.id.rvAddedLocations;
      RecyclerView rvAddedLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedLocations == null) {
        break missingId;
      }

      id = R.id.saveLocationChanges;
      TextView saveLocationChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveLocationChanges == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all fields are non-null; the root must be a
      // LinearLayout or the cast throws.
      return new DialogPickLocationItemBinding((LinearLayout) rootView, addNewLocation,
          cancelDialog, locationWarningText, rvAddedLocations, saveLocationChanges);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
