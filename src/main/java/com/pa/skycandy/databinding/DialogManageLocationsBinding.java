/*
 * Wraps the dialog_manage_locations layout so callers reach its list and two text views through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind resolves each required child by id and builds one immutable holder, and it can
 * also be called alone on a tree that is already inflated.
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

public final class DialogManageLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView title;

  private DialogManageLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLocations, @NonNull TextView saveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.rvLocations = rvLocations;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the inflated layout's top view rather than the parent,
    // while a non-null parent still supplies layout parameters; attaching is done by hand next, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_manage_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageLocationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first missing
    // view; for example, with rv_locations found but saveButton absent, id stays R.id.saveButton
    // and the exception names it.
    missingId: {
      id = R.id.rv_locations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogManageLocationsBinding((LinearLayout) rootView, rvLocations, saveButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
