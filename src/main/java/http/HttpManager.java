/*
 * Keeps one process-wide HttpManager whose public fields carry request defaults. Its OkHttp client
 * is built lazily on first use and then reused by every caller. The handler is bound to the main
 * looper, so anything posted to it runs on the main thread.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The request layer's shared state: the OkHttp client, the main-thread handler the callbacks run
 * on, and the defaults each new request copies (retryCount, cacheMode; see support.EnumUtil for
 * the cache-mode values).
 */
public class HttpManager {

    /**
     * The nested class is loaded only when instance is first read, and JVM class initialisation is
     * thread-safe, so exactly one HttpManager is built without explicit locking.
     */
    public static final class Holder {
        public static final HttpManager instance = new HttpManager();
    }

    /** Retries after a failed connection, per request. */
    public int retryCount = 3;
    /** NO_CACHE: the request always goes to the network and nothing is cached. */
    public int cacheMode = support.EnumUtil.NO_CACHE;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls cannot each build a client. Every later call
     * returns the same instance and its connection pool, with a 15 s connect timeout and 30 s read
     * and write timeouts.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
