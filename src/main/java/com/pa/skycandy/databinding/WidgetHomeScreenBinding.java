/*
 * Wraps the widget_home_screen layout, a LinearLayout with three TextViews. The inflate overloads
 * create the views and hand them to bind, and bind can also be applied directly to an inflated
 * tree. Either all three TextViews are found and a binding is returned, or a NullPointerException
 * names the first missing one.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class WidgetHomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetData;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final TextView widgetTitle;

  private WidgetHomeScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView widgetData,
      @NonNull TextView widgetLocation, @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.widgetData = widgetData;
    this.widgetLocation = widgetLocation;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the parent is added to explicitly
    // below and must not be null.
    View root = inflater.inflate(R.layout.widget_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go widget_data, widget_location, widget_title, and id is updated before each one, so
    // leaving the block early leaves id on the missing view; if only widget_title is absent, the
    // exception names widget_title.
    missingId: {
      id = R.id.widget_data;
      TextView widgetData = ViewBindings.findChildViewById(rootView, id);
      if (widgetData == null) {
        break missingId;
      }

      id = R.id.widget_location;
      TextView widgetLocation = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocation == null) {
        break missingId;
      }

      id = R.id.widget_title;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WidgetHomeScreenBinding((LinearLayout) rootView, widgetData, widgetLocation,
          widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
