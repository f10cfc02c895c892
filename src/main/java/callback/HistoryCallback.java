/*
 * Only holds the history screen it was made for and has no methods of its own.
 */
package callback;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

/**
 * Fills the history screen from the local records (ActionRunnable 23 runs it on the main thread).
 */
public final class HistoryCallback {

    public final HistoryActivity activity;

    public HistoryCallback(HistoryActivity activity) {
        this.activity = activity;
    }
}
