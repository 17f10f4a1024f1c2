/*
 * Binds the simple_list_item_multiple layout, whose root is a single CheckedTextView. inflate
 * inflates it, and bind checks the view and casts it, so checkedTextView1 and getRoot() return the
 * same object.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pa.skycandy.R;

@SuppressWarnings("all")
public final class SimpleListItemMultipleBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView checkedTextView1;

  private SimpleListItemMultipleBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedTextView1) {
    this.rootView = rootView;
    this.checkedTextView1 = checkedTextView1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CheckedTextView itself is returned for bind; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_list_item_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemMultipleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null view is rejected here rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, since the root is the only view. A root of another type throws a
    // ClassCastException here.
    CheckedTextView checkedTextView1 = (CheckedTextView) rootView;

    return new SimpleListItemMultipleBinding((CheckedTextView) rootView, checkedTextView1);
  }
}
