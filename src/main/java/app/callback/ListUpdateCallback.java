/*
 * Holds the HistoryActivity, named host, that updated records go to; it has no methods beyond its
 * constructor.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

/**
 * Hands an updated list of history records to the history screen (DispatchTask 19).
 */
public final class ListUpdateCallback {

    public final HistoryActivity host;

    public ListUpdateCallback(HistoryActivity host) {
        this.host = host;
    }
}
