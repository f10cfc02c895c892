/*
 * Video load listener that reacts to a loaded list by running dispatch action 22, carrying itself
 * and the original query, on the Video1 activity's UI thread; text messages are ignored.
 */
package app.callback;

import model.VideoItem;
import app.dispatch.DispatchRunnable;
import app.loader.VideoLoader;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.util.List;

public final class Video1LoadCallback implements VideoLoader.VideoLoadListener {
    public final Video1Activity video1Activity;
    private final String query;

    @Override
    public final void onVideosLoaded(List<VideoItem> videos) {
        video1Activity.runOnUiThread(new DispatchRunnable(this, query, 22));
    }

    @Override
    public final void onText(String message) {
    }

    public Video1LoadCallback(Video1Activity video1Activity, String query) {
        this.video1Activity = video1Activity;
        this.query = query;
    }
}
