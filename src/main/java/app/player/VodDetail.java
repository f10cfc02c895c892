/*
 * Parses a site's detail JSON into a title with its play groups and their episodes, each episode a
 * name and an unresolved URL. Groups come from vod_play_url split on "$$$", named by the matching
 * vod_play_from entry, and each group's "#"-separated entries become episodes.
 */
package app.player;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A title's detail as a site returns it ({"list":[{vod_name, vod_pic, vod_content, vod_remarks,
 * vod_play_from, vod_play_url}]}): play groups joined by "$$$", episodes by "#", name and URL by "$".
 */
public class VodDetail {
    public String name = "";
    public String pic = "";
    public String content = "";
    public String remarks = "";
    public final List<Flag> flags = new ArrayList<>();

    /** Reads the first entry of a detail answer; null when the list is empty. */
    public static VodDetail parse(String json) throws Exception {
        JSONObject root = new JSONObject(json);
        // A missing or empty list returns null, while invalid JSON throws from the JSONObject
        // constructor; only the first list entry is read.
        if (root.optJSONArray("list") == null || root.getJSONArray("list").length() == 0) return null;
        JSONObject vod = root.getJSONArray("list").getJSONObject(0);
        VodDetail detail = new VodDetail();
        detail.name = vod.optString("vod_name", "");
        detail.pic = vod.optString("vod_pic", "");
        detail.content = vod.optString("vod_content", "");
        detail.remarks = vod.optString("vod_remarks", "");
        String[] froms = vod.optString("vod_play_from", "").split("\\$\\$\\$");
        String[] urls = vod.optString("vod_play_url", "").split("\\$\\$\\$");
        // Blank groups are skipped but i still advances, so names stay paired with their groups by
        // index; a group without a name gets i+1.
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].trim().isEmpty()) continue;
            Flag flag = new Flag(i < froms.length && !froms[i].isEmpty() ? froms[i] : String.valueOf(i + 1));
            int n = 0;
            // Example: "e1$u1#u2" gives episodes (e1, u1) and (2, u2); n counts only non-empty
            // entries, and only the first '$' splits, so a URL may contain '$'.
            for (String entry : urls[i].split("#")) {
                if (entry.isEmpty()) continue;
                n++;
                int cut = entry.indexOf('$');
                if (cut < 0) flag.episodes.add(new Episode(String.valueOf(n), entry));
                else flag.episodes.add(new Episode(entry.substring(0, cut), entry.substring(cut + 1)));
            }
            // Groups whose entries were all empty are dropped, so every flag has at least one
            // episode.
            if (!flag.episodes.isEmpty()) detail.flags.add(flag);
        }
        return detail;
    }

    /** A play group (source) and its episodes. */
    public static class Flag {
        public final String name;
        public final List<Episode> episodes = new ArrayList<>();

        public Flag(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** One episode: its name and play URL (as the site gives it, before its play content resolves it). */
    public static class Episode {
        public final String name;
        public final String url;

        public Episode(String name, String url) {
            this.name = name;
            this.url = url;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
