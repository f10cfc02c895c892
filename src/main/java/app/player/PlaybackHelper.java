/*
 * Serves the player screen in two steps: fetchDetail loads a title's detail off the main thread
 * and returns it through onDetail, and playEpisode picks an episode, remembers its group in flag
 * and resolves its URL off the main thread. Resolution goes through resolve: a type-3 site asks
 * its spider's playerContent, other sites prefix their playUrl. Results return on the main thread
 * through the Callback, and a pushed link (PUSH_KEY) skips the site entirely.
 */
package app.player;

import android.view.View;

import com.github.catvod.crawler.Spider;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.bean.PlaySource;
import app.dispatch.DispatchRunnable;
import app.util.UiMessages;
import model.Site;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fetches a title's detail from its site and resolves an episode's URL through the site's play
 * content (a spider's playerContent, or the site's playUrl prefix), then hands it to the player.
 */
public class PlaybackHelper {

    /** Told on the main thread. */
    public interface Callback {
        void onPlayUrl(String url);

        void onPlayFailed();

        void onDetail(VodDetail detail);
    }

    /**
     * One OkHttp client shared by all detail requests, so its connection pool and threads are
     * reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Callback callback;
    /** The play group of the episode being resolved (a spider's flag). */
    public String flag = "";

    public PlaybackHelper(Callback callback) {
        this.callback = callback;
    }

    /** Marks whether the helper's screen may play; nothing reads the mark. */
    public void setActive(boolean active) {
    }

    /** Resolves url of the site key (on a worker thread) and posts the result. */
    public void play(String key, String siteName, String url) throws Exception {
        // A failing spider or bad JSON throws out of resolve; that, like the empty-result
        // exception below, reaches play's caller rather than onPlayFailed.
        String resolved = resolve(findSite(key), flag, url);
        if (resolved == null || resolved.isEmpty()) throw new IllegalStateException("no play url for " + siteName);
        App.postToMainThread(() -> callback.onPlayUrl(resolved));
    }

    public void onPlayFailed() {
        App.postToMainThread(callback::onPlayFailed);
    }

    /** Resolves episode index (clamped) of flag off the main thread; a pushed link (key PUSH_KEY) plays as it is. */
    public void playEpisode(String key, VodDetail.Flag flag, int index) {
        // Clamps into range: with 5 episodes, index 9 gives 4 and -2 gives 0; an empty group still
        // fails, since min(index, -1) then max gives 0 and get(0) throws.
        VodDetail.Episode episode = flag.episodes.get(Math.max(0, Math.min(index, flag.episodes.size() - 1)));
        this.flag = flag.name;
        // A pushed link's URL is final, and onPlayUrl runs right here on the caller's thread.
        if (VideoActivity.PUSH_KEY.equals(key)) {
            callback.onPlayUrl(episode.url);
            return;
        }
        // Resolution of the episode's source is handed, with this helper, to a DispatchRunnable
        // run by App.executeAsync.
        App.executeAsync(new DispatchRunnable(this, new PlaySource(key, findSite(key), episode.url), 18));
    }

    /**
     * Gets the detail of id from the site of key for callback's onDetail on the main thread (null
     * when it fails), showing loading meanwhile; a pushed link is a detail of one episode, given at once.
     */
    public static void fetchDetail(Callback callback, View loading, String key, String id, String name) {
        // Builds a one-group, one-episode detail from name and id without touching the network or
        // the loading view.
        if (VideoActivity.PUSH_KEY.equals(key)) {
            VodDetail pushed = new VodDetail();
            pushed.name = name;
            VodDetail.Flag flag = new VodDetail.Flag(VideoActivity.PUSH_KEY);
            flag.episodes.add(new VodDetail.Episode(name, id));
            pushed.flags.add(flag);
            callback.onDetail(pushed);
            return;
        }
        // fetchDetail never hides loading; settle does that.
        loading.setVisibility(View.VISIBLE);
        App.executeAsync(() -> {
            VodDetail loaded;
            // Any exception becomes null, so onDetail gets null for a network or parse failure as
            // well as for a missing site or empty list.
            try {
                loaded = loadDetail(key, id);
            } catch (Exception e) {
                loaded = null;
            }
            // Copied into an effectively final variable so the posted lambda can capture it.
            VodDetail result = loaded;
            App.postToMainThread(() -> callback.onDetail(result));
        });
    }

    /** Hides loading; unless ok, shows error and toasts the string text. Returns ok. */
    public static boolean settle(View loading, View error, boolean ok, int text) {
        loading.setVisibility(View.GONE);
        if (!ok) {
            error.setVisibility(View.VISIBLE);
            UiMessages.showToast(loading.getContext().getString(text));
        }
        return ok;
    }

    /** The site of key in the loaded config. */
    public static Site findSite(String key) {
        return config.ConfigRegistry.Holder.INSTANCE.find(key);
    }

    /** The detail answer of id from the site of key (spider detailContent, else the API's ac=detail). */
    public static VodDetail loadDetail(String key, String id) throws Exception {
        Site site = findSite(key);
        if (site == null) return null;
        String json;
        // Type 3 sites are spiders; every other type is queried as a plain HTTP API.
        if (site.getType() == 3) {
            Spider spider = config.ConfigRegistry.Holder.INSTANCE.getSpider(site);
            json = spider.detailContent(Collections.singletonList(id));
        } else {
            String api = site.getApi();
            // Adds the query with ? or & depending on whether api already has one: "api" becomes
            // "api?ac=detail&ids=42", "api?t=1" becomes "api?t=1&ac=detail&ids=42".
            json = get(api + (api.contains("?") ? "&" : "?") + "ac=detail&ids=" + id, site);
        }
        return VodDetail.parse(json);
    }

    static String resolve(Site site, String flag, String url) throws Exception {
        if (site != null && site.getType() == 3) {
            Spider spider = config.ConfigRegistry.Holder.INSTANCE.getSpider(site);
            JSONObject result = new JSONObject(spider.playerContent(flag, url, new ArrayList<>()));
            // A spider answer without "url" gives "", which play turns into an
            // IllegalStateException.
            return result.optString("url", "");
        }
        // Prefix example: playUrl "P" and url "u" give "Pu"; a null site or empty playUrl returns
        // url unchanged.
        if (site != null && !site.getPlayUrl().isEmpty()) return site.getPlayUrl() + url;
        return url;
    }

    private static String get(String url, Site site) throws Exception {
        Request request = new Request.Builder().url(url).headers(site.getHeaders()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // A missing body reads as "", which VodDetail.parse then rejects as JSON.
            return response.body() == null ? "" : response.body().string();
        }
    }
}
