/*
 * Connects the map screen's inflated view tree to its binding object. A static table gives each
 * view id an array slot, and mapBindings fills an 18-slot array from the root view. The
 * constructor then hands those slots to the superclass fields. No variables are bound and no
 * fields are observed, so the flag methods only track whether a rebind is pending. The constructor
 * ends with invalidateAll, which marks the binding dirty and requests a rebind, and
 * executeBindings clears the flag without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pa.skycandy.R;

/**
 * Data‑binding implementation for the map screen.
 */
public class MapBindingImpl extends ActivityMapBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root layout; the highest slot is 17,
        // which is why the array size below is 18.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.map_toolbar, 1);
        sViewsWithIds.put(R.id.decrementDateByOne, 2);
        sViewsWithIds.put(R.id.set_date_btn, 3);
        sViewsWithIds.put(R.id.incrementDateByOne, 4);
        sViewsWithIds.put(R.id.selected_time, 5);
        sViewsWithIds.put(R.id.seek_time, 6);
        sViewsWithIds.put(R.id.map, 7);
        sViewsWithIds.put(R.id.map_type, 8);
        sViewsWithIds.put(R.id.compass, 9);
        sViewsWithIds.put(R.id.north_dir, 10);
        sViewsWithIds.put(R.id.legend, 11);
        sViewsWithIds.put(R.id.legend_up, 12);
        sViewsWithIds.put(R.id.legend_down, 13);
        sViewsWithIds.put(R.id.legend_current, 14);
        sViewsWithIds.put(R.id.legend_azimuth, 15);
        sViewsWithIds.put(R.id.legend_noon, 16);
        sViewsWithIds.put(R.id.someIssue, 17);
    }

    public final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll then sets it to 1; a
     * value of 0 means no rebind is pending. Every read and write happens under this object's
     * lock.
     */
    public long mDirtyFlags = -1L;

    public MapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                          @NonNull View root) {
        // The size 18 is the root in slot 0 plus the 17 ids registered above. An id that is absent
        // from the inflated layout leaves its slot null, and the casts below pass that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public MapBindingImpl(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Slots go in the superclass constructor's parameter order, not in index order (9, 2, 4,
        // 11, and so on). A view whose type differs from its cast fails here with
        // ClassCastException. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[9],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[4],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[12],
                (androidx.fragment.app.FragmentContainerView) bindings[7],
                (androidx.appcompat.widget.Toolbar) bindings[1],
                (android.widget.Button) bindings[8],
                (android.widget.ImageButton) bindings[10],
                (android.widget.SeekBar) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.Button) bindings[3],
                (android.widget.TextView) bindings[17]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    // implement abstract methods
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so a rebind that runs at any point after
        // this call sees work pending.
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
        // Returns false for any field, because none is observed (the local field count is 0), so a
        // field change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
