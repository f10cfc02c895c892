/*
 * Gson builds a Site from the config; every getter swaps a missing value for a default, so callers
 * never see null. Those defaults are empty text, type 0 and searchable when the flag is absent.
 * ext and header stay raw JSON because the config may give them as strings or as objects. They are
 * turned into text or OkHttp headers only when asked for. Two sites are equal when their keys
 * match, so a Site made by get(key) equals any loaded site with that key.
 */
package model;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * A video source of the config document: {"key","name","type","api","searchable","ext",
 * "playUrl","header","categories"}. Type 0 is an XML API, 1 a JSON API, 3 a
 * spider (api "csp_Name" for a Java spider, or a script URL ending in ".js") and 4 a remote spider API.
 */
public class Site {

    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    /**
     * Boxed so that an absent type can be told apart; getType maps null to 0.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("api")
    private String api;
    @SerializedName("searchable")
    private Integer searchable;
    @SerializedName("ext")
    private JsonElement ext;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("header")
    private JsonElement header;
    @SerializedName("categories")
    private List<String> categories;

    public static Site get(String key) {
        Site site = new Site();
        site.key = key;
        return site;
    }

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public int getType() {
        return type == null ? 0 : type;
    }

    public String getApi() {
        return TextUtils.isEmpty(api) ? "" : api;
    }

    public boolean isSearchable() {
        // Only an explicit value other than 1, such as 0, turns search off.
        return searchable == null || searchable == 1;
    }

    /** The ext value as text: a string as it is, an object or array as its JSON. */
    public String getExt() {
        if (ext == null || ext.isJsonNull()) return "";
        // Example: the JSON string "abc" gives abc without quotes, while {"a":1} gives its compact
        // JSON text.
        return ext.isJsonPrimitive() ? ext.getAsString() : ext.toString();
    }

    public String getPlayUrl() {
        return TextUtils.isEmpty(playUrl) ? "" : playUrl;
    }

    /** The category names the site keeps; empty means all. */
    public List<String> getCategories() {
        // The list returned for a missing value is new on each call, so anything added to it is
        // lost.
        return categories == null ? new ArrayList<>() : categories;
    }

    /** The request headers of the site (none when the config gives none). */
    public Headers getHeaders() {
        Headers.Builder builder = new Headers.Builder();
        if (header != null && header.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) header).entrySet()) {
                // A value that is an object or array is sent as its JSON text. OkHttp's
                // Headers.Builder.add throws when a name or value holds characters HTTP headers do
                // not allow.
                builder.add(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
            }
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object obj) {
        // Keys are compared through getKey, so a null key and an empty key count as the same.
        return obj instanceof Site && getKey().equals(((Site) obj).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}
