/*
 * Lets a loader on another thread deliver episodes to VideoActivity. onEpisodes wraps this
 * callback and the list in DispatchRunnable kind 25 and posts it, so the activity handles them on
 * the main thread.
 */
package app.callback;

import app.dispatch.DispatchRunnable;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;

/**
 * Hands a loaded episode list to VideoActivity on the main thread (DispatchRunnable 25).
 */
public final class EpisodeCallback {
    public final VideoActivity videoActivity;

    public EpisodeCallback(VideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    public void onEpisodes(List episodes) {
        App.postToMainThread(new DispatchRunnable(this, episodes, 25));
    }
}
