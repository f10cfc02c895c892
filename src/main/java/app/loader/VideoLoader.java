/*
 * On an App background task, keeps every saved VideoItem whose site key and id equal the ones
 * given and hands the list to the listener.
 */
package app.loader;

import model.VideoItem;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the saved history records of a title (by site key and id) off the main thread.
 */
public final class VideoLoader {

    public interface VideoLoadListener {
        void onVideosLoaded(List<VideoItem> videos);

        void onText(String message);
    }

    private VideoLoader() {
    }

    /**
     * siteKey and vodId must not be null, since equals is called on them.
     */
    public static void load(String siteKey, String vodId, VideoLoadListener listener) {
        App.executeAsync(() -> {
            List<VideoItem> found = new ArrayList<>();
            for (VideoItem item : VideoItem.getAll()) {
                if (siteKey.equals(item.getSiteKey()) && vodId.equals(item.getVodId())) {
                    // Each match is copied by a JSON round trip through the app's Gson, so the
                    // list holds new objects, not the stored ones.
                    found.add(VideoItem.objectFrom(App.instance.gson.toJson(item)));
                }
            }
            // Called on the background task, not the main thread; gets an empty list when nothing
            // matches.
            listener.onVideosLoaded(found);
        });
    }
}
