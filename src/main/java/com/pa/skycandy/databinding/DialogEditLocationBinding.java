/*
 * Binds the edit-location dialog, a ConstraintLayout with an EditText for the new value, text
 * views showing the old value and its hint, a title and an update text view. Both inflate
 * overloads delegate to bind after inflating. bind resolves the five children in a fixed order and
 * builds the binding only when all are present, so an instance never exposes a null field.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogEditLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText newLocationValue;

  @NonNull
  public final TextView oldLocationHint;

  @NonNull
  public final TextView oldLocationValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateLocationValue;

  private DialogEditLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText newLocationValue, @NonNull TextView oldLocationHint,
      @NonNull TextView oldLocationValue, @NonNull TextView title,
      @NonNull TextView updateLocationValue) {
    this.rootView = rootView;
    this.newLocationValue = newLocationValue;
    this.oldLocationHint = oldLocationHint;
    this.oldLocationValue = oldLocationValue;
    this.title = title;
    this.updateLocationValue = updateLocationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true it must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditLocationBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Order of lookups: newLocationValue, oldLocationHint, oldLocationValue, title,
    // updateLocationValue; if both the hint and the update view were missing, the message would
    // name oldLocationHint.
    missingId: {
      id = R.id.newLocationValue;
      // Assigning the generic result to EditText casts it, so a view of another type under this ID
      // throws a ClassCastException here rather than taking the missing-ID path.
      EditText newLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (newLocationValue == null) {
        break missingId;
      }

      id = R.id.oldLocationHint;
      TextView oldLocationHint = ViewBindings.findChildViewById(rootView, id);
      if (oldLocationHint == null) {
        break missingId;
      }

      id = R.id.oldLocationValue;
      TextView oldLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (oldLocationValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateLocationValue;
      TextView updateLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (updateLocationValue == null) {
        break missingId;
      }

      // Every view exists at this point; the root cast requires a ConstraintLayout.
      return new DialogEditLocationBinding((ConstraintLayout) rootView, newLocationValue,
          oldLocationHint, oldLocationValue, title, updateLocationValue);
    }
    // The thrown NullPointerException carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
