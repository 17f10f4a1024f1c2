/*
 * Holds typed references to the views of the item_sunrise_sunset_prediction_t layout: a loading
 * ProgressBar and three TextViews for date, sunrise and sunset. Callers get an instance from an
 * inflate overload, which inflates the layout and hands its root to bind, or they call bind
 * directly on an existing root. bind looks up the four ids in a fixed order and fails fast on the
 * first one absent, so a returned binding never carries a null view.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class ItemSunriseSunsetPredictionTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunset;

  private ItemSunriseSunsetPredictionTBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvDate, @NonNull TextView tvSunrise,
      @NonNull TextView tvSunset) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvDate = tvDate;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSunriseSunsetPredictionTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true, addView adds the root
   * afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ItemSunriseSunsetPredictionTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sunrise_sunset_prediction_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSunriseSunsetPredictionTBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides the error text: if both pb_loading and tv_sunset are missing, id
      // still holds pb_loading when the break runs, so only that name is reported.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunset == null) {
        break missingId;
      }

      return new ItemSunriseSunsetPredictionTBinding((RelativeLayout) rootView, pbLoading, tvDate,
          tvSunrise, tvSunset);
    }
    // getResourceName turns the numeric id left by the break into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
