/*
 * Wraps the views of the item_sun_prediction_location_t layout so callers reach its two icons, its
 * name text and its nested RecyclerView through typed fields instead of repeated lookups. Callers
 * either inflate the layout through an inflate overload or pass an already inflated root to bind.
 * Both paths end in bind, which checks every required id and builds the instance. All fields are
 * final and set once by the private constructor, so an instance always holds non-null views from a
 * single root.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class ItemSunPredictionLocationTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSunrise;

  @NonNull
  public final ImageView ivSunset;

  /**
   * Bound by R.id.sunPrdictions; renaming only the layout id or only this lookup makes bind throw
   * for this view.
   */
  @NonNull
  public final RecyclerView sunPrdictions;

  @NonNull
  public final TextView tvName;

  private ItemSunPredictionLocationTBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSunrise, @NonNull ImageView ivSunset,
      @NonNull RecyclerView sunPrdictions, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSunrise = ivSunrise;
    this.ivSunset = ivSunset;
    this.sunPrdictions = sunPrdictions;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSunPredictionLocationTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSunPredictionLocationTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout
    // params; the addView below does the attaching, and attachToParent true with a null parent
    // throws on that call.
    View root = inflater.inflate(R.layout.item_sun_prediction_location_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSunPredictionLocationTBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_sunrise;
      ImageView ivSunrise = ViewBindings.findChildViewById(rootView, id);
      if (ivSunrise == null) {
        break missingId;
      }

      id = R.id.iv_sunset;
      ImageView ivSunset = ViewBindings.findChildViewById(rootView, id);
      if (ivSunset == null) {
        break missingId;
      }

      id = R.id.sunPrdictions;
      RecyclerView sunPrdictions = ViewBindings.findChildViewById(rootView, id);
      if (sunPrdictions == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemSunPredictionLocationTBinding((RelativeLayout) rootView, ivSunrise, ivSunset,
          sunPrdictions, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
