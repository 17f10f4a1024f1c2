/*
 * Binds the no_internet layout, whose root is itself a single TextView, so no child lookup by id
 * is needed. inflate inflates the layout and calls bind, which rejects a null view and casts it.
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
public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView internetStatus;

  private NoInternetBinding(@NonNull TextView rootView, @NonNull TextView internetStatus) {
    this.rootView = rootView;
    this.internetStatus = internetStatus;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null view is caught here with a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // internetStatus and rootView are the same TextView object, because the layout's only view is
    // its root. A view of another type throws a ClassCastException here.
    TextView internetStatus = (TextView) rootView;

    return new NoInternetBinding((TextView) rootView, internetStatus);
  }
}
