/*
 * ViewModel that fetches site content off the main thread and publishes it through LiveData.
 * execute runs a Callable on a two-thread pool and posts its value, or an empty result when the
 * job throws. Each content method picks a path by site type: type 3 asks the site's spider from
 * ConfigRegistry, while other types build a query on the site's api URL and parse the reply by
 * type. Type 4 uses different parameter names and omits ac=detail. Every returned item is stamped
 * with the site key, and onCleared stops the pool.
 */
package app.spider;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bean.PageResult;
import app.model.SiteItem;
import config.ConfigRegistry;
import androidx.collection.ArrayMap;
import model.HomeResult;
import model.Site;
import app.net.HttpHelper;
import okhttp3.Response;

/**
 * The ViewModel that runs site content jobs (HomeContentTask, ContentQueryTask, ...) in the background
 * and posts their results: homeResult for home, result for a search or category page. A job that
 * throws posts an empty result.
 */
public class SiteModel extends ViewModel {

    public final MutableLiveData<HomeResult> homeResult = new MutableLiveData<>();
    public final MutableLiveData<PageResult> result = new MutableLiveData<>();
    /**
     * Two threads, so at most two jobs run at once and later ones wait in a queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /** Runs the job in the background and posts what it returns to data. */
    @SuppressWarnings("unchecked")
    public <T> void execute(MutableLiveData<T> data, Callable<?> task) {
        // Runs on a pool thread, which is why the result is posted with postValue. Several quick
        // posts may collapse so that only the last value reaches observers.
        executor.execute(() -> {
            Object value;
            try {
                value = task.call();
            } catch (Throwable e) {
                SpiderDebug.log(e);
                // The fallback is chosen by which LiveData was passed: homeResult gets an empty
                // HomeResult, result gets a PageResult with null site and list, and any other
                // LiveData gets null.
                value = data == homeResult ? new HomeResult() : data == result ? new PageResult(null, null) : null;
            }
            // This cast is unchecked, so a task whose return type does not match the LiveData
            // fails only inside an observer.
            data.postValue((T) value);
        });
    }

    /** Loads the home site's home content into homeResult. */
    public void homeContent() {
        // On failure, observers of homeResult receive an empty HomeResult rather than nothing.
        execute(homeResult, new HomeContentTask(this));
    }

    /** The text of a GET of url with the site's headers. */
    private static String get(Site site, String url) throws Exception {
        SpiderDebug.log(url);
        // try-with-resources closes the response and frees the connection even when reading the
        // body throws. A missing body yields "".
        try (Response response = HttpHelper.newCall(url, site.getHeaders()).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    /** A GET of a type 4 site's api with the parameters. */
    public String fetchContent(Site site, ArrayMap<String, String> params, boolean limit) throws Exception {
        // buildUpon keeps any query already in the api URL and appends each entry encoded. For
        // example, ac=detail, t=1 and pg=2 become ?ac=detail&t=1&pg=2.
        Uri.Builder builder = Uri.parse(site.getApi()).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) builder.appendQueryParameter(entry.getKey(), entry.getValue());
        return get(site, builder.build().toString());
    }

    /** Marks the videos with the site key and, for a JSON API (type 1) whose list has no pictures, reads them from its detail. */
    public void fixResult(Site site, model.HomeResult result) throws Exception {
        // The first pass stamps every item with the site key and collects the ids whose picture is
        // empty.
        List<String> ids = new ArrayList<>();
        for (SiteItem item : result.getList()) {
            item.setKey(site.getKey());
            if (item.getPic().isEmpty()) ids.add(item.getId());
        }
        // The extra detail request is made only for type 1 sites with at least one missing
        // picture. Otherwise the method only stamps keys.
        if (site.getType() != 1 || ids.isEmpty()) return;
        // Ids "12" and "15" give ac=detail&ids=12,15, with the comma encoded by the builder.
        String url = Uri.parse(site.getApi()).buildUpon().appendQueryParameter("ac", "detail")
                .appendQueryParameter("ids", String.join(",", ids)).build().toString();
        HomeResult detail = HomeResult.parseByType(site.getType(), get(site, url));
        // If the detail list repeats an id, the later item wins.
        Map<String, SiteItem> byId = new HashMap<>();
        for (SiteItem item : detail.getList()) byId.put(item.getId(), item);
        for (SiteItem item : result.getList()) {
            SiteItem full = byId.get(item.getId());
            // Only pictures that are still empty are filled. Items absent from the detail reply
            // keep their empty picture.
            if (full != null && item.getPic().isEmpty()) item.setPic(full.getPic());
        }
    }

    /** A category page: the spider's categoryContent, or the API with ac=detail, t, pg and f (the filters as JSON). */
    public HomeResult categoryContent(String key, String tid, String page, boolean filter, HashMap<String, String> extend) throws Exception {
        Site site = ConfigRegistry.Holder.INSTANCE.find(key);
        HomeResult result;
        // For type 3 the spider returns JSON text, which HomeResult.parse reads without a type.
        if (site.getType() == 3) {
            result = HomeResult.parse(ConfigRegistry.Holder.INSTANCE.getSpider(site).categoryContent(tid, page, filter, extend));
        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            // Type 4 APIs take no ac parameter. Other API types request details so the list
            // includes full fields.
            if (site.getType() != 4) params.put("ac", "detail");
            params.put("t", tid);
            params.put("pg", page);
            // Null or empty filters send nothing. Otherwise {"year":"2020"} is sent as
            // f={"year":"2020"}, or as ext for type 4.
            if (extend != null && !extend.isEmpty()) params.put(site.getType() == 4 ? "ext" : "f", new com.google.gson.Gson().toJson(extend));
            result = HomeResult.parseByType(site.getType(), fetchContent(site, params, false));
        }
        // Items are stamped with the key argument, which is the same site that find resolved.
        for (SiteItem item : result.getList()) item.setKey(key);
        return result;
    }

    /** The detail of one video (list[0], with vod_play_from and vod_play_url). */
    public HomeResult detailContent(String key, String id) throws Exception {
        Site site = ConfigRegistry.Holder.INSTANCE.find(key);
        HomeResult result;
        if (site.getType() == 3) {
            // The spider takes a list of ids, so the single id is wrapped in a one-element list.
            result = HomeResult.parse(ConfigRegistry.Holder.INSTANCE.getSpider(site).detailContent(Arrays.asList(id)));
        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            if (site.getType() != 4) params.put("ac", "detail");
            // For API sites the id is passed through ids, so the reply's list holds just this
            // video.
            params.put("ids", id);
            result = HomeResult.parseByType(site.getType(), fetchContent(site, params, false));
        }
        for (SiteItem item : result.getList()) item.setKey(key);
        return result;
    }

    /** The play answer {"url","header","parse"} of an episode; API sites play the episode URL as it is. */
    public String playerContent(String key, String flag, String id) throws Exception {
        Site site = ConfigRegistry.Holder.INSTANCE.find(key);
        // The spider gets an empty list as its third argument and its answer is returned
        // unchanged.
        if (site.getType() == 3) return ConfigRegistry.Holder.INSTANCE.getSpider(site).playerContent(flag, id, new ArrayList<>());
        if (site.getType() == 4) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("flag", flag);
            params.put("play", id);
            // Type 4 returns the raw reply text of the flag and play query.
            return fetchContent(site, params, false);
        }
        // Here the id is itself the play address, so id "x.m3u8" yields parse 0 and url "x.m3u8".
        return new org.json.JSONObject().put("parse", 0).put("url", id).toString();
    }

    /** One search page of a site. */
    public PageResult searchContent(Site site, String keyword, String page) throws Exception {
        HomeResult result;
        if (site.getType() == 3) {
            // The spider is called with false as its second argument, followed by the page.
            result = HomeResult.parse(ConfigRegistry.Holder.INSTANCE.getSpider(site).searchContent(keyword, false, page));
        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            if (site.getType() != 4) params.put("ac", "detail");
            params.put("wd", keyword);
            params.put("pg", page);
            result = HomeResult.parseByType(site.getType(), fetchContent(site, params, false));
        }
        for (SiteItem item : result.getList()) item.setKey(site.getKey());
        // The site travels with the list, so a caller merging several sites' pages knows where
        // each came from.
        return new PageResult(site, result.getList());
    }

    @Override
    protected void onCleared() {
        // Queued jobs are discarded and running ones are interrupted when the ViewModel goes away.
        executor.shutdownNow();
    }
}
