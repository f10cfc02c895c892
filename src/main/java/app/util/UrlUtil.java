/*
 * Rewrites user-entered addresses without any network access: convert handles pasted play links
 * and normalize handles typed config addresses.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Makes a pasted address playable: thunder:// links are unwrapped, a local path becomes file://.
 */
public final class UrlUtil {

    public static String convert(String url) {
        if (url == null) return "";
        url = url.trim();
        if (url.startsWith("thunder://")) {
            try {
                String inner = new String(Base64.decode(url.substring(10), Base64.DEFAULT), StandardCharsets.UTF_8);
                if (inner.startsWith("AA") && inner.endsWith("ZZ")) return inner.substring(2, inner.length() - 2);
            } catch (IllegalArgumentException ignored) {
            }
            // A payload that isn't valid Base64 or lacks the markers leaves the trimmed link
            // unchanged.
            return url;
        }
        if (url.startsWith("/")) return "file://" + url;
        return url;
    }

    /** Normalises a typed config address: a local path becomes file://, a bare host gets http://. */
    public static String normalize(String value) {
        if (value == null || value.isEmpty() || value.contains("://")) return value == null ? "" : value;
        if (value.startsWith("/")) return "file://" + value;
        return "http://" + value;
    }
}
