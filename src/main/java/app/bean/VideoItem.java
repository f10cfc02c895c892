package app.bean;

import com.ixtevex.android.tv.App;

/**
 * The history record under this package's name, as the players and the sync callbacks read it;
 * the same thing as {@link model.VideoItem}.
 */
public class VideoItem extends model.VideoItem {

    /** Reads a record from its JSON; null when the text is not such JSON. */
    public static VideoItem objectFrom(String json) {
        try {
            return App.instance.gson.fromJson(json, VideoItem.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static VideoItem parse(String json) {
        return objectFrom(json);
    }

    public int rank() {
        return getPriority();
    }
}
