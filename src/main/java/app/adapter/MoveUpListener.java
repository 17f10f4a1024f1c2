package app.adapter;

import android.view.View;

/**
 * Handles the move-up icon. The position is captured when the row is bound, not looked up at
 * click time.
 */
public final class MoveUpListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final int position;

    public MoveUpListener(LocationAdapter adapter, int adapterPosition) {
        this.adapter = adapter;
        this.position = adapterPosition;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationAdapter.moveUpClick(this.adapter, this.position, view);
    }
}
