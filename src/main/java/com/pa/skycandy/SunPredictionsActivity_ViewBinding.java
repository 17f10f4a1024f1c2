/*
 * Links the activity's toolbar, predictions list and swipe-refresh fields to views found under a
 * root view, and sets them back to null on unbind, which may succeed only once per binding.
 */
package com.pa.skycandy;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SunPredictionsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private SunPredictionsActivity target;

  public SunPredictionsActivity_ViewBinding(SunPredictionsActivity target, View source) {
    this.target = target;

    // Each lookup by id throws, naming the field, if the view is absent or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", Toolbar.class);
    target.predictionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_predictions, "field 'predictionsRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SunPredictionsActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.predictionsRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
