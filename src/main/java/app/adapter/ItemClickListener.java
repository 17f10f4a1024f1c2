/*
 * Click listener for one SelectableTextAdapter row. It holds the row's view holder, GeoLocation
 * and position, and forwards each click to SelectableViewHolder.toggleClick, which adds that
 * location to the selection or removes it.
 */
package app.adapter;

import android.view.View;

import app.model.GeoLocation;

public final class ItemClickListener implements View.OnClickListener {
    public final SelectableTextAdapter.SelectableViewHolder holder;
    public final GeoLocation item;
    public final int position;

    public ItemClickListener(SelectableTextAdapter.SelectableViewHolder holder, GeoLocation item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectableTextAdapter.SelectableViewHolder.toggleClick(this.holder, this.item, this.position, view);
    }
}
