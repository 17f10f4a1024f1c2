/*
 * Links the community gallery layout to its binding. mapBindings fills a 4-slot array from the
 * root view using the id table, the constructor passes the slots to the superclass fields, and
 * then it stores the root coordinator layout itself. Nothing is bound or observed, so a rebind
 * only clears the pending flag that invalidateAll sets.
 */
package com.pa.skycandy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pa.skycandy.R;

public class CommunityGalleryBindingImpl extends ActivityCommunityGalleryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Starts with every bit set; invalidateAll sets it to 1 and executeBindings to 0, both under
     * this object's lock.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
    }

    public CommunityGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size 4 is the root plus the three registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CommunityGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1 and 2 match the superclass parameters linearLayout, toolbar and webView; a
        // type mismatch throws ClassCastException here.
        super(bindingComponent, root, 0,
              (android.widget.LinearLayout) bindings[3],
              (androidx.appcompat.widget.Toolbar) bindings[1],
              (android.webkit.WebView) bindings[2]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag attaches this binding to the root
        // view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
          mDirtyFlags = 1;
        }
        // Requested after the flag is set, so hasPendingBindings is true until the rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
          return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (the local field count is 0), so no change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
          // A rebind writes no view values; it only clears the pending flag.
          mDirtyFlags = 0;
        }
    }
}
