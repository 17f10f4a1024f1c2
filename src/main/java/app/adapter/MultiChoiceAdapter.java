/*
 * Shows checkable text rows whose state lives in checkedStates, where Integer 1 means checked and
 * any other value means unchecked. bindItem sets each row's text from labels and its check mark
 * from checkedStates, then attaches a CheckClickListener. A click calls toggle, which flips the
 * stored value between 1 and 0 and updates the check mark directly. The row count comes from
 * choices, so labels and checkedStates must be at least as long.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import java.util.ArrayList;

public class MultiChoiceAdapter extends RecyclerView.Adapter {
    public final ArrayList checkedStates;
    public final ArrayList choices;
    public final ArrayList labels;

    public MultiChoiceAdapter(ArrayList labels, ArrayList choices, ArrayList checkedStates) {
        this.labels = labels;
        this.choices = choices;
        this.checkedStates = checkedStates;
    }

    public static void toggleClick(MultiChoiceAdapter adapter, int position, CheckViewHolder holder, View clickedView) {
        adapter.toggle(position, holder, clickedView);
    }

    public final void toggle(int position, CheckViewHolder holder, View clickedView) {
        // Any value other than 1, such as 0 or 2, is treated as unchecked and becomes 1.
        if (((Integer) this.checkedStates.get(position)).intValue() == 1) {
            // toggle writes into the same list object passed to the constructor, so whoever built
            // the adapter can read the final states from it.
            this.checkedStates.set(position, 0);
            holder.checkedText.setChecked(false);
        } else {
            this.checkedStates.set(position, 1);
            holder.checkedText.setChecked(true);
        }
    }

    public void bindItem(CheckViewHolder holder, int index) {
        holder.checkedText.setText((CharSequence) this.labels.get(index));
        if (((Integer) this.checkedStates.get(index)).intValue() == 1) {
            holder.checkedText.setChecked(true);
        } else {
            holder.checkedText.setChecked(false);
        }
        holder.checkedText.setOnClickListener(new CheckClickListener(this, index, holder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_multiple, parent, false);
        return new CheckViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.choices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CheckViewHolder) holder, position);
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView checkedText;

        public CheckViewHolder(View itemView) {
            super(itemView);
            this.checkedText = (CheckedTextView) itemView.findViewById(R.id.checkedTextView1);
        }
    }
}
