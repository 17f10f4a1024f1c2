/*
 * Shows up to three GeoLocation entries, or one in single mode, each as a titled card holding a
 * nested five-column grid RecyclerView. The items list supplies the cards. filteredItems is passed
 * whole to each card's SunPredictionAdapter along with the card's position and location. setItems
 * replaces both lists without notifying, so the caller must call a notify method afterwards for
 * the change to show.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import app.model.GeoLocation;

import java.util.List;

public class SunPredictionAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Null until setItems runs, since the constructor sets only items. A bind before then hands
     * null to SunPredictionAdapter.
     */
    public List filteredItems;
    public List items;
    public final boolean singleMode;

    public SunPredictionAdapter2(Context context, boolean singleMode, List initialItems) {
        this.context = context;
        this.singleMode = singleMode;
        this.items = initialItems;
    }

    public static Context getContext(SunPredictionAdapter2 adapter) {
        return adapter.context;
    }

    public static List getItems(SunPredictionAdapter2 adapter) {
        return adapter.items;
    }

    public static List getFilteredItems(SunPredictionAdapter2 adapter) {
        return adapter.filteredItems;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SunPredictionViewHolder) holder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SunPredictionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sun_prediction_location_t, parent, false);
        return new SunPredictionViewHolder(itemView);
    }

    public void bindItem(SunPredictionViewHolder holder, int position) {
        // bindData looks up the item by the holder's absolute adapter position.
        SunPredictionViewHolder.refresh(holder);
    }

    public void setItems(List newItems, List newFilteredItems) {
        this.items = newItems;
        this.filteredItems = newFilteredItems;
    }

    @Override
    public int getItemCount() {
        // Single mode shows only the first item. Otherwise the count is capped, so five items give
        // three cards and two give two.
        if (singleMode) {
            return this.items.isEmpty() ? 0 : 1;
        }
        return Math.min(this.items.size(), 3);
    }

    public class SunPredictionViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final RecyclerView predictionList;

        public SunPredictionViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.predictionList = (RecyclerView) view.findViewById(R.id.sunPrdictions);
        }

        public static void refresh(SunPredictionViewHolder holder) {
            holder.bindData();
        }

        public final void bindData() {
            this.nameText.setText(((GeoLocation) SunPredictionAdapter2.this.items.get(getAbsoluteAdapterPosition())).getName());
            // Each bind builds a new GridLayoutManager and a new nested SunPredictionAdapter, so a
            // recycled card never keeps the previous location's grid.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(SunPredictionAdapter2.this.context, 5);
            this.predictionList.setLayoutManager(layoutManager);
            SunPredictionAdapter adapter = new SunPredictionAdapter(SunPredictionAdapter2.this.context, getAbsoluteAdapterPosition(), (GeoLocation) SunPredictionAdapter2.this.items.get(getAbsoluteAdapterPosition()), SunPredictionAdapter2.this.filteredItems);
            this.predictionList.setAdapter(adapter);
        }
    }
}
