/*
 * The entries live as one JSON array in the preferences. Every read goes through all(), which
 * parses the whole array, and every write goes through store(), which rewrites it. The lookups
 * filter that parsed list, and find(value, type) creates and saves an entry when none matches.
 * save() gives an id-less entry the highest stored id plus one, then replaces any stored entry
 * with the same id. Entries are equal by id alone.
 */
package model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;

/**
 * A config entry: a config URL (type 0 sites, 1 live, 2 wallpaper) with its id, name and chosen home
 * site, kept as a JSON list in the preference "config_items".
 */
public class ShowItem {

    private static final String KEY = "config_items";

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String value;
    @SerializedName("name")
    private String name;
    @SerializedName("home")
    private String home;
    @SerializedName("time")
    private long time;

    private static synchronized List<ShowItem> all() {
        try {
            // A missing key gives the "[]" default, which parses to an empty list; unparsable text
            // falls into the catch and also yields an empty list.
            List<ShowItem> items = new Gson().fromJson(AppPreferences.getString(KEY, "[]"),
                    new TypeToken<List<ShowItem>>() {}.getType());
            // Gson returns null for input such as the JSON literal null, hence the guard.
            return items == null ? new ArrayList<>() : items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static synchronized void store(List<ShowItem> items) {
        AppPreferences.put(KEY, new Gson().toJson(items));
    }

    /** The entries of a type, the latest used first. */
    public static List<ShowItem> getAll(int type) {
        List<ShowItem> items = new ArrayList<>();
        for (ShowItem item : all()) if (item.getType() == type) items.add(item);
        // Sorts by time, descending: an entry stamped 2000 comes before one stamped 1000.
        items.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return items;
    }

    /** The entry with this id, or null. */
    public static ShowItem find(int id) {
        for (ShowItem item : all()) if (item.getId() == id) return item;
        return null;
    }

    /** The entry of this URL and type, saved as a new one when there is none. */
    public static ShowItem find(String value, int type) {
        for (ShowItem item : all()) {
            if (item.getType() == type && TextUtils.equals(item.getValue(), value)) return item;
        }
        // Id 0 makes save() assign the next id; the entry keeps the creation time that create()
        // stamped.
        ShowItem item = ShowItem.create(0, type);
        item.setValue(value);
        item.save();
        return item;
    }

    /** find(value, type) with the name set and saved. */
    public static ShowItem findNamed(String value, String name, int type) {
        ShowItem item = find(value, type);
        // find may already have saved the entry, so this second save replaces the stored copy by
        // id, now carrying the name.
        item.setName(name);
        item.save();
        return item;
    }

    public static void delete(String value, int type) {
        List<ShowItem> items = all();
        // getValue never returns null, so this comparison cannot throw on a stored entry. Every
        // match is removed, so duplicates of one URL and type all go.
        items.removeIf(item -> item.getType() == type && item.getValue().equals(value));
        store(items);
    }

    /** A new, unsaved entry with this id and type. */
    public static ShowItem create(int id, int type) {
        ShowItem item = new ShowItem();
        item.id = id;
        item.type = type;
        item.time = System.currentTimeMillis();
        return item;
    }

    /** Saves the entry (a new one gets the next id). */
    public void save() {
        List<ShowItem> items = all();
        // Example: stored ids 1, 4 and 2 give max 4, so the new entry gets 5. A freed id is reused
        // only if it was the highest one.
        if (id <= 0) {
            int max = 0;
            for (ShowItem item : items) max = Math.max(max, item.getId());
            id = max + 1;
        }
        // Removing the stored copy with this id before adding keeps ids unique; the saved entry
        // ends up last in the stored array.
        items.removeIf(item -> item.getId() == id);
        items.add(this);
        store(items);
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        // A null or empty stored URL reads as empty text, so callers never receive null.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return getValue();
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHome() {
        return TextUtils.isEmpty(home) ? "" : home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id takes part, so two unsaved entries created with id 0 count as equal.
        return obj instanceof ShowItem && ((ShowItem) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
