/*
 * Carries only a reference to the HistoryActivity that the records are delivered to; it defines no
 * behaviour of its own.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

/**
 * Hands a list of history records to the history screen (DispatchRunnable 21).
 */
public final class ListCallback {

    public final HistoryActivity activity;

    public ListCallback(HistoryActivity activity) {
        this.activity = activity;
    }
}
