/*
 * Base binding for the sun predictions layout, holding its empty-message text, predictions list,
 * swipe-refresh container and toolbar as final fields. Both inflate methods end in inflateInternal
 * with activity_sun_predictions, no parent and no attachment, and the library chooses the concrete
 * binding class.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pa.skycandy.R;

public abstract class ActivitySunPredictionsBinding extends ViewDataBinding {

  public final TextView emptyMessage;

  public final RecyclerView rvPredictions;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar tbToolbar;

  public ActivitySunPredictionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyMessage, RecyclerView rvPredictions, SwipeRefreshLayout swipeRefreshLayout,
      Toolbar tbToolbar) {
    // The superclass keeps the root view and the number of observed local fields; the four views
    // are then stored as given, null included.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.rvPredictions = rvPredictions;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static ActivitySunPredictionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null unless one has been registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySunPredictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, so the caller has to set it as content or add it to a parent.
    return inflateInternal(inflater, R.layout.activity_sun_predictions, null, false, component);
  }
}
