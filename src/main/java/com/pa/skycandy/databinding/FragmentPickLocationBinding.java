/*
 * Gives typed access to the fragment_pick_location layout: a FloatingActionButton, a FrameLayout
 * and a ProgressBar under a RelativeLayout root. inflate builds the tree and defers to bind, which
 * finds each child by id in order. bind either constructs the binding or throws an exception
 * naming the first missing view.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pa.skycandy.R;

public final class FragmentPickLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton done;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBar mapProgress;

  private FragmentPickLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton done, @NonNull FrameLayout mapContainer,
      @NonNull ProgressBar mapProgress) {
    this.rootView = rootView;
    this.done = done;
    this.mapContainer = mapContainer;
    this.mapProgress = mapProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so the parent only supplies layout parameters and bind gets the
    // inflated root. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each search, so a break leaves it on the missing view; if
      // mapContainer is absent, the message names R.id.mapContainer and map_progress is never
      // searched.
      id = R.id.done;
      FloatingActionButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_progress;
      ProgressBar mapProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapProgress == null) {
        break missingId;
      }

      // The root here is a RelativeLayout, not a LinearLayout; any other root type makes the cast
      // throw ClassCastException.
      return new FragmentPickLocationBinding((RelativeLayout) rootView, done, mapContainer,
          mapProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
