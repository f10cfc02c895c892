/*
 * Turns a channel list into the groups and episodes of a CollectItem. load gets the text from the
 * network or from a file, and fill picks the m3u or the txt reader by how the trimmed text starts.
 * Both readers go through find, which reuses a group with the same name or adds a new one, and
 * through add, which numbers episodes within their group from 1.
 */
package content;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.CollectItem;
import model.Episode;
import model.EpisodeGroup;
import app.net.HttpHelper;

/**
 * Loads a channel list and reads it in the txt form ("group,#genre#" lines, then "name,url"
 * lines) or the m3u form ("#EXTM3U x-tvg-url=...", "#EXTINF:-1 group-title=...,name", then the URL).
 */
public final class ContentLoader {
    /** An attribute of an m3u line: name="value". */
    public static Pattern pattern = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    private ContentLoader() {}

    /** The text at url (an http(s) URL is fetched, anything else is read as a file path); "" when it can't be read. */
    public static String load(String url) {
        // Only http and https go to HttpHelper.string; anything else, including a file: URL, goes
        // through HttpHelper.file.
        if (url.startsWith("http://") || url.startsWith("https://")) return HttpHelper.string(url);
        try {
            return new String(Files.readAllBytes(HttpHelper.file(url).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Adds the groups and channels of a txt or m3u channel list to item, in file order. */
    public static void fill(CollectItem item, String text) {
        if (text == null) return;
        if (text.trim().startsWith("#EXTM3U")) fillM3u(item, text); else fillTxt(item, text);
    }

    private static void fillTxt(CollectItem item, String text) {
        EpisodeGroup group = null;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            int comma = line.indexOf(',');
            // A comma at index 0 or no comma at all skips the line, which also drops blank lines
            // and lines with an empty name.
            if (comma <= 0) continue;
            String name = line.substring(0, comma).trim();
            // Only the first comma splits the line, so a URL may itself contain commas.
            String url = line.substring(comma + 1).trim();
            // For example, "News,#genre#" makes group News current, and each later "A,u" line adds
            // episode A with URL u to it.
            if (url.equals("#genre#")) {
                group = find(item, name);
            } else if (!url.isEmpty()) {
                // Channels that come before any genre line go into a group with an empty name.
                if (group == null) group = find(item, "");
                add(item, group, name, url);
            }
        }
    }

    private static void fillM3u(CollectItem item, String text) {
        String groupName = "";
        String name = null;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTM3U")) {
                Map<String, String> attrs = attributes(line);
                // x-tvg-url wins over url-tvg, and an epg the item already has is kept.
                String epg = attrs.containsKey("x-tvg-url") ? attrs.get("x-tvg-url") : attrs.get("url-tvg");
                if (epg != null && !epg.isEmpty() && (item.epg == null || item.epg.isEmpty())) item.epg = epg;
            } else if (line.startsWith("#EXTINF")) {
                Map<String, String> attrs = attributes(line);
                groupName = attrs.containsKey("group-title") ? attrs.get("group-title") : "";
                int comma = line.lastIndexOf(',');
                // The name is the text after the last comma, so commas inside attribute values
                // don't cut it short; tvg-name is used only when the line has no comma.
                name = comma >= 0 ? line.substring(comma + 1).trim() : attrs.get("tvg-name");
            } else if (!line.isEmpty() && !line.startsWith("#") && name != null) {
                add(item, find(item, groupName), name, line);
                name = null;
            }
        }
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> map = new HashMap<>();
        Matcher matcher = pattern.matcher(line);
        while (matcher.find()) map.put(matcher.group(1), matcher.group(2));
        return map;
    }

    private static EpisodeGroup find(CollectItem item, String name) {
        for (EpisodeGroup group : item.getGroups()) {
            if (group.getName().equals(name)) return group;
        }
        // A new group takes the item's selected flag.
        return item.addGroup(new EpisodeGroup(name, item.isSelected()));
    }

    private static void add(CollectItem item, EpisodeGroup group, String name, String url) {
        Episode episode = new Episode(name, url);
        episode.setParent(item);
        // The index is 1-based within each group: the third channel of a group gets 3.
        episode.setIndex(group.getEpisodes().size() + 1);
        group.add(episode);
    }
}
