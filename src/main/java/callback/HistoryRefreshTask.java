/*
 * Updates the history screen's clear button from the adapter's item count: visible while cards
 * remain, and gone when the list is empty.
 */
package callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

/**
 * Runs after a history card was deleted (kind 1): the clear button shows again, and can take
 * focus, while cards remain.
 */
public final class HistoryRefreshTask implements Runnable {

    public final HistoryActivity activity;
    public final int kind;

    public HistoryRefreshTask(HistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean any = activity.adapter.getItemCount() > 0;
        activity.binding.clearButton.setVisibility(any ? View.VISIBLE : View.GONE);
        // Set to focusable in both cases, so focus can reach the button once it shows.
        activity.binding.clearButton.setFocusable(true);
    }
}
