/*
 * Collects request parameters as ordered lists of values per key. put writes only urlParamsMap, so
 * extraParamsMap is filled by callers directly.
 */
package model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A request's parameters: urlParamsMap is sent (query of a GET, form of a POST) and makes the
 * cache key; extraParamsMap is sent with a POST but not part of the key.
 */
public class HttpParams {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<String>> extraParamsMap = new LinkedHashMap<>();

    /**
     * Stores value under key; isReplace (default true) replaces earlier values, false adds one.
     * A null key or value is skipped.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        // An absent flag means replace. For example, put("a", "1") then put("a", "2", false)
        // leaves [1, 2], and a later put("a", "3") leaves [3]; the key keeps its first position in
        // the map throughout.
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) values.clear();
        values.add(value);
    }
}
