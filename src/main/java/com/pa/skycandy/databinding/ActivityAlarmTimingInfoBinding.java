/*
 * Binds the single RecyclerView of activity_alarm_timing_info. inflate builds the layout and
 * passes its root to bind, which returns the binding when timerAlarmRv exists and otherwise throws
 * a NullPointerException naming the missing id.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class ActivityAlarmTimingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView timerAlarmRv;

  private ActivityAlarmTimingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timerAlarmRv) {
    this.rootView = rootView;
    this.timerAlarmRv = timerAlarmRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmTimingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmTimingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params without adding the view;
    // attaching happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm_timing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmTimingInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.timerAlarmRv;
      RecyclerView timerAlarmRv = ViewBindings.findChildViewById(rootView, id);
      if (timerAlarmRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails with
      // ClassCastException.
      return new ActivityAlarmTimingInfoBinding((LinearLayout) rootView, timerAlarmRv);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
