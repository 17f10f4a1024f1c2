/*
 * Links the GDPR layout's views to their binding. A static table gives each of 13 view ids a slot
 * from 1 to 13, mapBindings fills a 14-slot array from the root, and the constructor passes the
 * slots to the superclass fields and keeps the root relative layout. The constructor then calls
 * invalidateAll to set the dirty flag and request a rebind. That rebind, executeBindings, only
 * clears the flag, because the binding has no variables or observed fields.
 */
package com.pa.skycandy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.skycandy.R;

/**
 * DataBinding implementation for the GDPR screen ({@code activity_gdpr} layout).
 */
public class GdprBindingImpl extends ActivityGdprBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root layout, so the ids are numbered from 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appicon, 1);
        sViewsWithIds.put(R.id.welcome_text, 2);
        sViewsWithIds.put(R.id.textview_welcome_message, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.textview_photographer_type3, 5);
        sViewsWithIds.put(R.id.privacyswitch, 6);
        sViewsWithIds.put(R.id.psInfo, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.message1, 9);
        sViewsWithIds.put(R.id.tou, 10);
        sViewsWithIds.put(R.id.ppbutton, 11);
        sViewsWithIds.put(R.id.textview_tos_text, 12);
        sViewsWithIds.put(R.id.nextButton, 13);
    }

    public final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1 (all bits set); invalidateAll sets it to 1, and executeBindings resets it to 0
     * under the same lock.
     */
    public long mDirtyFlags = -1L;

    public GdprBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // The size 14 is the root in slot 0 plus the 13 registered ids; an id missing from the
        // layout leaves a null slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public GdprBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slots follow the superclass parameter order, not index order (1, 4, 9, 13, and so on).
        // Slot 4 is passed as a plain View, so any view type fits there, while each other slot
        // fails with ClassCastException if its view has another type.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (View) bindings[4],
                (android.widget.TextView) bindings[9],
                (android.widget.Button) bindings[13],
                (android.widget.TextView) bindings[11],
                (androidx.appcompat.widget.SwitchCompat) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[2]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // ---------------------------------------------------------------------
    // DataBinding boiler‑plate
    // ---------------------------------------------------------------------
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set before the request, so hasPendingBindings reports true until the rebind
        // clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is observed (the local field count is 0), so a field
        // change never schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This is the entire rebind: no view is updated.
            mDirtyFlags = 0;
        }
    }
}
