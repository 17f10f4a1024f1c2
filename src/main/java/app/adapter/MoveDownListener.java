/*
 * Click listener holding a LocationAdapter and a row position captured at bind time. A click goes
 * through LocationAdapter.moveDownClick to move that row one place down.
 */
package app.adapter;

import android.view.View;

public final class MoveDownListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final int position;

    public MoveDownListener(LocationAdapter adapter, int adapterPosition) {
        this.adapter = adapter;
        this.position = adapterPosition;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationAdapter.moveDownClick(this.adapter, this.position, view);
    }
}
