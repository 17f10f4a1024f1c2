package app.adapter;

import android.view.View;

/**
 * Handles a tap on the location title (selects it). The position is captured when the row is bound, not looked up at
 * click time.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final int position;

    public TitleClickListener(LocationAdapter adapter, int adapterPosition) {
        this.adapter = adapter;
        this.position = adapterPosition;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationAdapter.selectClick(this.adapter, this.position, view);
    }
}
