/*
 * GET helpers on the shared HttpManager client. newCall builds the calls. string and file run them
 * at once on the calling thread. Errors are logged and turned into "" or a file that may not
 * exist, never thrown.
 */
package app.net;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import http.HttpManager;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp GET helpers on the request layer's client.
 */
public class HttpHelper {

    /** A GET call of url. */
    public static Call newCall(String url) {
        return HttpManager.Holder.instance.getOkHttpClient().newCall(new Request.Builder().url(url).build());
    }

    /** A GET call of url with the given headers (none when null). */
    public static Call newCall(String url, Map<String, String> headers) {
        // Headers.of does not accept null keys or values in the map.
        return newCall(url, headers == null ? null : Headers.of(headers));
    }

    /** A GET call of url with the given headers (none when null). */
    public static Call newCall(String url, Headers headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) builder.headers(headers);
        return HttpManager.Holder.instance.getOkHttpClient().newCall(builder.build());
    }

    /** The body text of a GET of url; "" when it fails. */
    public static String string(String url) {
        // try-with-resources closes the response; the status code is not checked, so an error
        // page's body is returned as text.
        try (Response response = newCall(url).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            logging.ErrorLogger.log(e);
            return "";
        }
    }

    /**
     * The file behind path: a local path as it is, otherwise the download of the URL into the
     * cache directory (left as it was when the download fails).
     */
    public static File file(String path) {
        if (path.startsWith("file://")) return new File(path.substring(7));
        // Anything not starting with "http", which also covers "https", is a plain local path.
        if (!path.startsWith("http")) return new File(path);
        // The cache name comes from the path's hash in hex, so the same URL always maps to the
        // same file.
        File file = new File(App.instance.getCacheDir(), "net_" + Integer.toHexString(path.hashCode()));
        try (Response response = newCall(path).execute()) {
            // Failed or empty responses write nothing, so the file may not exist or may still hold
            // an earlier download.
            if (response.isSuccessful() && response.body() != null) {
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            logging.ErrorLogger.log(e);
        }
        // Returned even on failure; callers must check that it exists.
        return file;
    }
}
