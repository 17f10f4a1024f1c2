/*
 * Wraps the timing_item layout, a LinearLayout holding three TextViews. Both inflate overloads
 * finish in bind, and bind can also wrap a view tree that was already inflated. bind either
 * returns a binding with all three views found or throws on the first missing one.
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

public final class TimingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notId;

  @NonNull
  public final TextView notName;

  @NonNull
  public final TextView notTime;

  private TimingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView notId,
      @NonNull TextView notName, @NonNull TextView notTime) {
    this.rootView = rootView;
    this.notId = notId;
    this.notName = notName;
    this.notTime = notTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterward, so the parent only lends
    // layout parameters; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.timing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found; if
    // only notTime is absent, the throw below reports R.id.notTime's resource name.
    missingId: {
      id = R.id.notId;
      TextView notId = ViewBindings.findChildViewById(rootView, id);
      if (notId == null) {
        break missingId;
      }

      id = R.id.notName;
      TextView notName = ViewBindings.findChildViewById(rootView, id);
      if (notName == null) {
        break missingId;
      }

      id = R.id.notTime;
      TextView notTime = ViewBindings.findChildViewById(rootView, id);
      if (notTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new TimingItemBinding((LinearLayout) rootView, notId, notName, notTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
