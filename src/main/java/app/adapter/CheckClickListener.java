/*
 * Click listener for one checkable row. It keeps the owning MultiChoiceAdapter, the row position
 * and the row's holder, and sends each click to MultiChoiceAdapter.toggleClick.
 */
package app.adapter;

import android.view.View;

public final class CheckClickListener implements View.OnClickListener {
    public final MultiChoiceAdapter owner;
    /**
     * The position is captured at bind time and is not re-read when the click arrives.
     */
    public final int position;
    public final MultiChoiceAdapter.CheckViewHolder holder;

    public CheckClickListener(MultiChoiceAdapter owner, int position, MultiChoiceAdapter.CheckViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiChoiceAdapter.toggleClick(this.owner, this.position, this.holder, view);
    }
}
