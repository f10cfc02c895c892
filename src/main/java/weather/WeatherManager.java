/*
 * Sends weather GETs through one lazily created OkHttpClient with 10-second connect and read
 * timeouts. OkHttp runs the callbacks on its own threads, not on the main thread.
 */
package weather;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends the weather requests (one shared HTTP client, answers on its threads).
 */
public class WeatherManager {

    private static WeatherManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * synchronized, so two first calls from different threads cannot create two instances and two
     * clients.
     */
    public static synchronized WeatherManager instance() {
        if (instance == null) instance = new WeatherManager();
        return instance;
    }

    /** GETs url and hands the answer to callback. */
    public void request(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
