/*
 * Binds the simple_list_item_multiple_lines layout, whose root is a single TextView. inflate
 * inflates it, and bind checks the view and casts it, so text1 and getRoot() refer to the same
 * object.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pa.skycandy.R;

@SuppressWarnings("all")
public final class SimpleListItemMultipleLinesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SimpleListItemMultipleLinesBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemMultipleLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemMultipleLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the TextView itself is returned for bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_list_item_multiple_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemMultipleLinesBinding bind(@NonNull View rootView) {
    // A null view is rejected here, since the @NonNull annotation alone does not stop one at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no lookup by id is made. A root that is not a TextView throws
    // a ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SimpleListItemMultipleLinesBinding((TextView) rootView, text1);
  }
}
