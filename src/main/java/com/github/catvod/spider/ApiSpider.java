/*
 * Turns each spider call into a GET on the configured API. init stores the trimmed ext as the base
 * URL, every request except home's first one adds ac=detail plus the call's own parameters, and
 * get returns the body as text. Home needs two requests: the root for categories and filters, then
 * page 1 of detail for its list. Play makes no request.
 */
package com.github.catvod.spider;

import android.content.Context;
import android.net.Uri;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;
import com.ixtevex.android.tv.App;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import app.net.HttpHelper;
import okhttp3.Response;

/**
 * The Java spider of a type 3 site whose config api is "csp_ApiSpider": it reads the JSON video API
 * whose URL is the site's ext (home: the API's categories with its first detail page; ac=detail with t/pg/f for a category, ids for
 * detail and wd for search). Play ids are the episode URLs, played as they are.
 */
public class ApiSpider extends Spider {

    private String api = "";

    @Override
    public void init(Context context, String extend) {
        // A null ext becomes an empty base.
        this.api = extend == null ? "" : extend.trim();
    }

    private String get(Uri.Builder builder) throws Exception {
        String url = builder.build().toString();
        SpiderDebug.log(url);
        // try-with-resources closes the response after its body is read; a response with no body
        // gives an empty string.
        try (Response response = HttpHelper.newCall(url).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    private Uri.Builder detail() {
        return Uri.parse(api).buildUpon().appendQueryParameter("ac", "detail");
    }

    @Override
    public String homeContent(boolean filter) throws Exception {
        JSONObject home = new JSONObject(get(Uri.parse(api).buildUpon()));
        // The detail answer's list is copied into the home object. When the answer has no list,
        // org.json's put with null removes the key.
        home.put("list", new JSONObject(homeVideoContent()).optJSONArray("list"));
        // Filters are dropped when the caller does not ask for them.
        if (!filter) home.remove("filters");
        return home.toString();
    }

    @Override
    public String homeVideoContent() throws Exception {
        return get(detail().appendQueryParameter("pg", "1"));
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        Uri.Builder builder = detail().appendQueryParameter("t", tid).appendQueryParameter("pg", pg);
        // The chosen filters go as one JSON parameter, so {sort=hits} gives f={"sort":"hits"},
        // encoded by the builder. An empty or null map adds no f.
        if (extend != null && !extend.isEmpty()) builder.appendQueryParameter("f", App.instance.gson.toJson(extend));
        return get(builder);
    }

    @Override
    public String detailContent(List<String> ids) throws Exception {
        // Ids are joined with commas, so 12 and 34 give ids=12,34.
        return get(detail().appendQueryParameter("ids", String.join(",", ids)));
    }

    @Override
    public String searchContent(String key, boolean quick) throws Exception {
        return get(detail().appendQueryParameter("wd", key));
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) throws Exception {
        return get(detail().appendQueryParameter("wd", key).appendQueryParameter("pg", pg));
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        // The id is already the playable URL, so parse is 0 and no request is made.
        return new JSONObject().put("parse", 0).put("url", id).toString();
    }
}
