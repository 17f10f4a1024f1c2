/*
 * Lists GeoLocation items as tappable text rows and keeps the selected ones in a first-in,
 * first-out queue. Selection identity is getTimestamp(), not object equality. bind shows a check
 * icon on selected rows and attaches an ItemClickListener. A click toggles the item, evicts the
 * oldest selection once more than three are queued, and rebinds every row whose check state
 * changed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import app.model.GeoLocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class SelectableTextAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public final Queue selectedItems;

    public SelectableTextAdapter(Context context, List items, List selectedList) {
        this.context = context;
        this.items = items;
        // The initial selection is copied into a LinkedList, so later changes leave selectedList
        // untouched. A longer initial list is not trimmed here.
        this.selectedItems = new LinkedList(selectedList);
    }

    public static List getItems(SelectableTextAdapter adapter) {
        return adapter.items;
    }

    public static Queue getSelectedItems(SelectableTextAdapter adapter) {
        return adapter.selectedItems;
    }

    public static boolean isSelectedItem(SelectableTextAdapter adapter, GeoLocation item) {
        return adapter.containsItem(item);
    }

    /**
     * Returns a snapshot in insertion order. Changing it does not affect the queue.
     */
    public List copySelectedItems() {
        return new ArrayList(this.selectedItems);
    }

    public final boolean containsItem(GeoLocation geoLocation) {
        Iterator iterator = this.selectedItems.iterator();
        while (iterator.hasNext()) {
            // Two distinct items with equal timestamps count as the same selection.
            if (((GeoLocation) iterator.next()).getTimestamp() == geoLocation.getTimestamp()) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectableViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_selectable_text, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectableViewHolder) holder, position);
    }

    public void bindItem(SelectableViewHolder holder, int position) {
        holder.bind(position);
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkIcon;
        public final RelativeLayout container;
        public final View divider;
        public final TextView text;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            this.text = (TextView) itemView.findViewById(R.id.tv_text);
            this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
            this.divider = itemView.findViewById(R.id.divider);
        }

        public static void toggleClick(SelectableViewHolder holder, GeoLocation item, int position, View view) {
            holder.toggleSelection(item, position, view);
        }

        public final void toggleSelection(GeoLocation item, int position, View clickedView) {
            if (SelectableTextAdapter.isSelectedItem(SelectableTextAdapter.this, item)) {
                Queue selectedItems = SelectableTextAdapter.this.selectedItems;
                GeoLocation match = null;
                // Finds the queued entry with the same timestamp, because Queue.remove(Object)
                // matches by equals rather than by timestamp.
                Iterator it = selectedItems.iterator();
                while (it.hasNext()) {
                    GeoLocation next = (GeoLocation) it.next();
                    if (next.getTimestamp() == item.getTimestamp()) {
                        match = next;
                    }
                }
                // If several queued entries share the timestamp, only the last one found is
                // removed.
                SelectableTextAdapter.this.selectedItems.remove(match);
            } else {
                SelectableTextAdapter.this.selectedItems.add(item);
                // keep at most three selections, dropping the oldest
                if (SelectableTextAdapter.this.selectedItems.size() > 3) {
                    // remove() takes the head, which is the oldest addition. With A, B and C
                    // selected, tapping D leaves B, C, D and rebinds A's row to clear its check.
                    GeoLocation evicted = (GeoLocation) SelectableTextAdapter.this.selectedItems.remove();
                    for (int i = 0; i < SelectableTextAdapter.this.items.size(); i++) {
                        if (((GeoLocation) SelectableTextAdapter.this.items.get(i)).getTimestamp() == evicted.getTimestamp()) {
                            // Every row carrying the evicted timestamp is rebound, because the
                            // check icon is only computed during bind.
                            notifyItemChanged(i);
                        }
                    }
                }
            }
            notifyItemChanged(position);
        }

        public void bind(int position) {
            GeoLocation item = (GeoLocation) SelectableTextAdapter.this.items.get(position);
            this.text.setText(item.getName());
            // These are View constants: 8 is GONE, 0 is VISIBLE and 4 is INVISIBLE. The first row
            // drops its divider, and an unchecked icon keeps its space.
            this.divider.setVisibility(position == 0 ? 8 : 0);
            this.checkIcon.setVisibility(SelectableTextAdapter.isSelectedItem(SelectableTextAdapter.this, item) ? 0 : 4);
            // The captured position is also the index passed to notifyItemChanged after the
            // toggle.
            this.container.setOnClickListener(new ItemClickListener(this, item, position));
        }
    }
}
