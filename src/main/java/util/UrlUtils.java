/*
 * Builds a URL with a query string from a map of names to value lists, URL-encoding every name and
 * every value as UTF-8.
 */
package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * URL helpers of the request layer.
 */
public final class UrlUtils {

    /** url with the parameters appended as an encoded query (after "?" or "&"). */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        // Null or empty params return url unchanged, with no separator added.
        if (params == null || params.isEmpty()) return url;
        StringBuilder builder = new StringBuilder(url);
        // Separator choice: '?' when url has none, nothing when it already ends in '?' or '&',
        // otherwise '&'. So 'a' gets '?' and 'a?x=1' gets '&'.
        builder.append(url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
        boolean first = true;
        try {
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                // A name with several values repeats, so {k: [1, 2]} gives 'k=1&k=2'.
                for (String value : entry.getValue()) {
                    if (!first) builder.append('&');
                    first = false;
                    builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
