/*
 * Keeps a request's headers in insertion order and copies them into an OkHttp Headers object on
 * demand. The two static strings are shared by every instance.
 */
package model;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * A request's headers; the Accept-Language and User-Agent values are worked out once and kept in
 * the static fields.
 */
public class HttpHeaders {
    public static String acceptLanguage;
    public static String userAgent;

    /**
     * Because this is a map, each header name holds one value, and a second put replaces it while
     * keeping its original position.
     */
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** The headers as OkHttp headers. */
    public Headers toHeaders() {
        // A new Headers is built on each call, so later map changes do not affect one already
        // returned.
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
