/*
 * Describes one source and holds what was loaded from it: groups for grouped sources and a flat
 * episode list for sub-sources. parseList builds sub-source entries from JSON text, while addGroup
 * appends groups one at a time for other loaders. The name and URL getters turn null into an empty
 * string.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live source: its name, the URL of its channel list, the list's type (0 txt or m3u, 1 JSON
 * groups, 2 a JSON list of sub-sources), the programme-guide URL, and the channel groups once
 * loaded.
 */
public class CollectItem {
    public String name;
    public String url;
    public int type;
    public String epg;
    public boolean selected;
    /**
     * Both lists are final and created empty, so callers may add to them directly and never find
     * them null.
     */
    public final List<EpisodeGroup> groups = new ArrayList<>();
    public final List<Episode> episodes = new ArrayList<>();

    public CollectItem() {
    }

    public CollectItem(String name, String url, int type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    /**
     * Reads a JSON list of sub-sources (type 2): an array of {"name", "channel": [{"name", "url"}]};
     * each entry's channels are its episodes.
     */
    public static List<CollectItem> parseList(String text) throws JSONException {
        List<CollectItem> items = new ArrayList<>();
        // Surrounding whitespace is trimmed first; text that is not a JSON array throws
        // JSONException to the caller.
        JSONArray array = new JSONArray(text.trim());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Missing name or url fields become empty strings through optString, and every entry
            // gets type 0 whatever the input holds.
            CollectItem entry = new CollectItem(object.optString("name"), object.optString("url"), 0);
            JSONArray channels = object.optJSONArray("channel");
            // A missing channel field leaves the entry with no episodes instead of failing, but an
            // element that is not an object throws JSONException.
            for (int j = 0; channels != null && j < channels.length(); j++) {
                JSONObject channel = channels.getJSONObject(j);
                // The episode is added without a parent or index; setting those is left to the
                // caller.
                entry.episodes.add(new Episode(channel.optString("name"), channel.optString("url")));
            }
            items.add(entry);
        }
        return items;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<EpisodeGroup> getGroups() {
        return groups;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    /** Adds the group and returns it. */
    public EpisodeGroup addGroup(EpisodeGroup group) {
        // Returns its argument so a caller can add a group and keep filling it in one expression.
        groups.add(group);
        return group;
    }
}
