/*
 * Only holds the HistoryActivity that receives the records; it has no methods beyond its
 * constructor.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

/**
 * Receives history records fetched from elsewhere than the local table (DispatchTask 17 puts them
 * on the history screen).
 */
public final class HistoryLoadCallback {

    public final HistoryActivity activity;

    public HistoryLoadCallback(HistoryActivity activity) {
        this.activity = activity;
    }
}
