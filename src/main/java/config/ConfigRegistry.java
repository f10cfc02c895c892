/*
 * Holds the config entry in use and its sites in one shared instance, Holder.INSTANCE. Loading
 * takes two steps: loadConfig fetches and parses the document on a background thread, parks it in
 * loaded and posts a DispatchTask to the main thread. applyResult then takes the parked document,
 * destroys the old spiders, switches the config and sites, saves the entry and picks the home
 * site. getSpider builds spiders lazily, one per site key, and caches them until the next document
 * is applied.
 */
package config;

import android.text.TextUtils;
import app.callback.Callback;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.task.DispatchTask;
import model.ShowItem;
import model.Site;
import app.net.HttpHelper;
import okhttp3.Response;
import prefs.AppPreferences;
import registry.UrlRegistry;

/**
 * The config and site registry: the config entry in use (its id is the preference "config_id"), the
 * sites of its document ({"sites":[{"key","name","type","api",...}]}), the home site,
 * and one spider per type 3 site. With no entry chosen, the first URL of the preference "app_urls"
 * becomes the entry.
 */
public class ConfigRegistry {

    public static class Holder {
        public static final ConfigRegistry INSTANCE = new ConfigRegistry();
    }

    public UrlRegistry registry;
    private ShowItem config;
    private List<Site> sites = new ArrayList<>();
    private Site home;
    /**
     * Spiders cached by site key; the cache is emptied whenever a new document is applied.
     */
    private final Map<String, Spider> spiders = new HashMap<>();
    private String recent;
    /**
     * The loading thread sets this under the object's lock, and applyResult takes it and clears
     * it, so each loaded document is applied at most once.
     */
    private Loaded loaded;

    /** A document read in the background, waiting for applyResult on the main thread. */
    private static final class Loaded {
        final ShowItem config;
        final List<Site> sites;

        Loaded(ShowItem config, List<Site> sites) {
            this.config = config;
            this.sites = sites;
        }
    }

    protected ConfigRegistry() {
    }

    /** The id of the config in use (0 when none). */
    public static int getCurrentId() {
        ShowItem config = Holder.INSTANCE.getConfig();
        return config == null ? 0 : config.getId();
    }

    /** The id of the config in use as text. */
    public static String getConfigId() {
        return String.valueOf(getCurrentId());
    }

    /** Loads the config entry in the background; the callback's success() runs once it is applied, error(message) when it fails. */
    public static void load(ShowItem item, Callback callback) {
        Holder.INSTANCE.loadConfig(item, callback);
    }

    /** Loads the config in use again (see the class comment for which one). */
    public static void reload(Callback callback) {
        ShowItem item = Holder.INSTANCE.currentEntry();
        if (item == null) {
            // With no entry, error still reaches the callback on the main thread, with an empty
            // message.
            App.postToMainThread(() -> callback.error(""));
        } else {
            load(item, callback);
        }
    }

    /** The saved entry of "config_id", else the entry of the first URL in "app_urls", else null. */
    public ShowItem currentEntry() {
        ShowItem item = ShowItem.find(AppPreferences.getInt("config_id", 0));
        // Only a saved entry of type 0 counts; any other type falls back to the URL list.
        if (item != null && item.getType() == 0) return item;
        // Parts may be separated by commas, semicolons or whitespace; for example, when the first
        // part is a bare name and the second starts with "http", the second becomes the entry.
        for (String url : AppPreferences.getString("app_urls", "").split("[,;\\s]+")) {
            if (url.startsWith("http") || url.startsWith("file")) return ShowItem.find(url, 0);
        }
        return null;
    }

    public void loadConfig(ShowItem item, Callback callback) {
        App.executeAsync(() -> {
            try {
                String text;
                try (Response response = HttpHelper.newCall(item.getUrl()).execute()) {
                    // A non-2xx reply or a missing body ends in the catch below, so the error page
                    // is never parsed as a config.
                    if (!response.isSuccessful() || response.body() == null) throw new IllegalStateException("HTTP " + response.code());
                    text = response.body().string();
                }
                JsonObject document = JsonParser.parseString(text).getAsJsonObject();
                // A document without "sites" still loads, with no sites, and a JSON null for
                // "sites" also becomes an empty list.
                List<Site> list = document.has("sites")
                        ? new Gson().fromJson(document.get("sites"), new TypeToken<List<Site>>() {}.getType())
                        : new ArrayList<>();
                synchronized (this) {
                    loaded = new Loaded(item, list == null ? new ArrayList<>() : list);
                }
                App.postToMainThread(new DispatchTask(this, callback, 12));
            } catch (Throwable e) {
                SpiderDebug.log(e);
                App.postToMainThread(new DispatchTask(callback, e, 11));
            }
        });
    }

    /** Puts the document read by load in use (main thread), then reports success. */
    public void applyResult(Callback callback) {
        Loaded result;
        synchronized (this) {
            result = loaded;
            loaded = null;
        }
        // With nothing parked, for example on a second apply for one load, the state stays as it
        // was but success is still reported.
        if (result != null) {
            // The old spiders are destroyed before the site list changes, because their keys may
            // now name different sites; getSpider builds new ones when they are asked for.
            for (Spider spider : spiders.values()) spider.destroy();
            spiders.clear();
            config = result.config;
            sites = result.sites;
            // The entry's time and the "config_id" preference are updated, so currentEntry can
            // find this entry on the next reload.
            config.setTime(System.currentTimeMillis());
            config.save();
            AppPreferences.put("config_id", config.getId());
            home = null;
            // The last site whose key matches the entry's home key wins; with no match the first
            // site is home, and with no sites home stays null, which getHome turns into an empty
            // Site.
            for (Site site : sites) if (site.getKey().equals(config.getHome())) home = site;
            if (home == null && !sites.isEmpty()) home = sites.get(0);
        }
        callback.success();
    }

    public ShowItem getConfig() {
        return config;
    }

    public List<Site> getSites() {
        return sites;
    }

    /** The home site (an empty site, key "", when there is none). */
    public Site getHome() {
        return home == null ? new Site() : home;
    }

    /** Makes the site the home site, remembered by the config entry. */
    public void setHome(Site site) {
        home = site;
        // Without a loaded config the choice stays only in memory.
        if (config != null) {
            config.setHome(site.getKey());
            config.save();
        }
    }

    /** The site with this key (an empty site with the key when there is none). */
    public Site find(String key) {
        for (Site site : sites) if (site.getKey().equals(key)) return site;
        return Site.get(key);
    }

    /**
     * The spider of a type 3 site, made once per site from its api: a script URL (".js") gives the
     * JavaScript spider, "csp_Name" the Java spider com.github.catvod.spider.Name, both started with
     * the site's ext. A spider that can't be made is the empty Spider.
     */
    public synchronized Spider getSpider(Site site) {
        Spider spider = spiders.get(site.getKey());
        if (spider != null) return spider;
        String api = site.getApi();
        try {
            // For example, "a.js" and "spider.js?v=2" use the script spider, and "csp_Foo" loads
            // com.github.catvod.spider.Foo through its no-argument constructor.
            if (api.endsWith(".js") || api.contains(".js?")) {
                spider = new com.ixtevex.quickjs.crawler.Spider(api);
            } else if (api.startsWith("csp_")) {
                spider = (Spider) Class.forName("com.github.catvod.spider." + api.substring(4)).getDeclaredConstructor().newInstance();
            } else {
                spider = new Spider();
            }
            spider.init(App.instance, site.getExt());
        } catch (Throwable e) {
            SpiderDebug.log(e);
            spider = new Spider();
        }
        spiders.put(site.getKey(), spider);
        return spider;
    }

    /** Marks the site whose spider answered last. */
    public void setRecent(Site site) {
        recent = site.getKey();
    }

    public String getRecent() {
        return TextUtils.isEmpty(recent) ? "" : recent;
    }
}
