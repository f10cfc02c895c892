/*
 * Holds a group name and its channel episodes. parse turns a JSON source of groups into these, and
 * callers add episodes one by one with add. The name is never null because the constructor
 * replaces null with an empty string.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A named group of live channels. */
public class EpisodeGroup {
    public final String name;
    public final boolean selected;
    public final List<Episode> episodes = new ArrayList<>();

    public EpisodeGroup(String name, boolean selected) {
        this.name = name == null ? "" : name;
        this.selected = selected;
    }

    /**
     * Reads a JSON channel source (type 1): an array of {"group": name, "channel": [{"name", "url"}]}.
     */
    public static List<EpisodeGroup> parse(String text) throws JSONException {
        List<EpisodeGroup> groups = new ArrayList<>();
        // Whitespace around the text is trimmed; anything that is not a JSON array throws
        // JSONException to the caller.
        JSONArray array = new JSONArray(text.trim());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Every parsed group starts unselected, and a missing group name becomes an empty
            // string through optString.
            EpisodeGroup group = new EpisodeGroup(object.optString("group"), false);
            JSONArray channels = object.optJSONArray("channel");
            // A missing channel array still adds the group, empty, and isEmpty lets callers spot
            // such groups. A channel element that is not an object throws JSONException.
            for (int j = 0; channels != null && j < channels.length(); j++) {
                JSONObject channel = channels.getJSONObject(j);
                // Missing name or url fields become empty strings rather than null.
                group.add(new Episode(channel.optString("name"), channel.optString("url")));
            }
            groups.add(group);
        }
        return groups;
    }

    public String getName() {
        return name;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void add(Episode episode) {
        episodes.add(episode);
    }

    public boolean isEmpty() {
        return episodes.isEmpty();
    }
}
