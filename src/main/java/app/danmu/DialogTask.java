/*
 * Runs after the list has been laid out so that view holders exist. It clamps the adapter's mode
 * into the row range, scrolls to that row and puts the focus on its view.
 */
package app.danmu;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ModeAdapter;

/**
 * Posted on a settings option dialog's list once it is laid out: scrolls to the chosen row and
 * gives it the focus (kind: the dialog's number of rows per screen, unused for the focus).
 */
public class DialogTask implements Runnable {

    public final Object dialog;
    public final int kind;

    public DialogTask(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        SettingOptionDialog options = (SettingOptionDialog) dialog;
        RecyclerView recycler = (RecyclerView) options.binding.recycler;
        ModeAdapter adapter = options.adapter;
        // Keeps mode within 0..count-1. For example, mode 7 with 5 rows gives 4, and an empty list
        // gives max(0, -1) = 0.
        int position = Math.max(0, Math.min(adapter.mode, adapter.getItemCount() - 1));
        recycler.scrollToPosition(position);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // The holder is null when the row has no laid-out view yet, so the focus request is
        // skipped instead of failing.
        if (holder != null) holder.itemView.requestFocus();
    }
}
