/*
 * offer posts DispatchTask kind 24 with this callback and the JSON string, so VideoActivity
 * handles the record on the main thread rather than on the caller's thread.
 */
package app.callback;

import app.task.DispatchTask;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * Offers a saved record (JSON) of the open title to VideoActivity on the main thread
 * (DispatchTask 24), which keeps the higher-ranked one as its best match.
 */
public final class SyncCallback {
    public final VideoActivity host;

    public SyncCallback(VideoActivity host) {
        this.host = host;
    }

    public void offer(String json) {
        App.postToMainThread(new DispatchTask(this, json, 24));
    }
}
