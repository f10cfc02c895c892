/*
 * Builds a full URL from a path using three rules, checked in order. A path starting with "http"
 * is returned as it is. A path starting with "/" is prefixed with the local server's address. Any
 * other path is placed under the adm_url preference.
 */
package app.server;

import android.text.TextUtils;

import prefs.AppPreferences;
import server.Server;

/**
 * Turns a path into a full URL: "/..." is a file of the app's own local server, "http..." stays,
 * and a bare name is taken under the backend's base URL (preference adm_url).
 */
public class UrlResolver {

    public static final class Holder {
        public static final UrlResolver instance = new UrlResolver();
    }

    public String resolve(String path) {
        // Null or empty paths are returned unchanged.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) return path;
        if (path.startsWith("/")) return Server.Holder.INSTANCE.getAddress(true) + path;
        // With adm_url "B", "list.json" becomes "B/list.json". An unset preference gives
        // "/list.json".
        return AppPreferences.getString("adm_url", "") + "/" + path;
    }
}
