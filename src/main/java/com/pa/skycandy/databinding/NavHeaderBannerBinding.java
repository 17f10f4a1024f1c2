/*
 * Wraps the nav_header_banner layout, whose LinearLayout root has no children bound by id, so the
 * binding holds only that root. inflate inflates the layout and calls bind, which checks the view
 * and casts it.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pa.skycandy.R;

@SuppressWarnings("all")
public final class NavHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NavHeaderBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBannerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null view is rejected here with a
    // NullPointerException instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException unless the view is a LinearLayout. NavHeaderMainBinding passes
    // its upgrade_banner view through here, so that view must be one.
    return new NavHeaderBannerBinding((LinearLayout) rootView);
  }
}
