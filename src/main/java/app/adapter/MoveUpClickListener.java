/*
 * Click handler that keeps an adapter and a row position fixed when it is built and passes both,
 * with the clicked view, to LocationAdapter.moveUpClick.
 */
package app.adapter;

import android.view.View;

public final class MoveUpClickListener implements View.OnClickListener {

    public final LocationAdapter owner;
    public final int position;

    public MoveUpClickListener(LocationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LocationAdapter.moveUpClick(this.owner, this.position, view);
    }
}
