/*
 * onEpisodes posts DispatchTask kind 20 with this callback and the list, so Video1Activity
 * receives the episodes on the main thread.
 */
package app.callback;

import app.task.DispatchTask;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.util.List;

/**
 * Hands a loaded episode list to Video1Activity on the main thread (DispatchTask 20).
 */
public final class VideoListCallback {
    public final Video1Activity player;

    public VideoListCallback(Video1Activity player) {
        this.player = player;
    }

    public void onEpisodes(List episodes) {
        App.postToMainThread(new DispatchTask(this, episodes, 20));
    }
}
