/*
 * Links the sun predictions layout to its binding. mapBindings fills a 5-slot array from the root
 * using the id table, the constructor maps the slots onto the superclass fields and keeps the root
 * relative layout, and then it marks the binding dirty. Since nothing is bound or observed,
 * executeBindings only clears that flag.
 */
package com.pa.skycandy.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pa.skycandy.R;

public class SunPredictionsBindingImpl extends ActivitySunPredictionsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Begins with all bits set; invalidateAll sets it to 1 and executeBindings to 0, and each
     * access is synchronized on this object.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tb_toolbar, 1);
        sViewsWithIds.put(R.id.emptyMessage, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.rv_predictions, 4);
    }

    public SunPredictionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size 5 is the root plus the four registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SunPredictionsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 2, 4, 3 and 1 feed emptyMessage, rvPredictions, swipeRefreshLayout and tbToolbar
        // in that order; a slot holding another view type throws ClassCastException.
        super(bindingComponent, root, 0,
              (android.widget.TextView) bindings[2],
              (androidx.recyclerview.widget.RecyclerView) bindings[4],
              (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3],
              (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Runs after the flag is set, so a pending rebind is always visible to hasPendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so this returns false and nothing
        // is invalidated.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The rebind sets no view values; clearing the flag is all it does.
            mDirtyFlags = 0;
        }
    }
}
