/*
 * Click handler that keeps an adapter and a row position fixed when it is built and passes both,
 * with the clicked view, to LocationAdapter.editClick.
 */
package app.adapter;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {

    public final LocationAdapter owner;
    public final int position;

    public EditClickListener(LocationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LocationAdapter.editClick(this.owner, this.position, view);
    }
}
