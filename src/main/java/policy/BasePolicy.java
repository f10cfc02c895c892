/*
 * Each subclass decides in requestAsync whether to report the cached answer, call the network, or
 * both. requestNetwork builds the OkHttp call and enqueues it; after a connection failure it
 * re-enqueues a clone until retryCount extra attempts are spent. A response is converted by the
 * callback, stored in CacheStore when caching applies, and then reported. Every outcome reaches
 * the callback through deliverSuccess or deliverError. Both post to HttpManager's handler and do
 * nothing for a null callback.
 */
package policy;

import app.request.RequestCallback;

import java.io.IOException;

import app.net.response.HttpResponse;
import app.request.BaseRequest;
import cache.CacheStore;
import http.HttpManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import support.EnumUtil;

/**
 * How a request meets the cache. requestAsync sends the request (OkHttp's own threads) and reports
 * to the callback on the main thread. cached is the stored answer for the request's cache key,
 * looked up by BaseRequest before requestAsync (null when there is none or the mode caches
 * nothing).
 */
public abstract class BasePolicy<T> {
    public final BaseRequest<T, ?> request;
    /**
     * Set from outside before requestAsync runs; this class only reads it.
     */
    public Object cached;

    protected BasePolicy(BaseRequest<T, ?> request) {
        this.request = request;
    }

    public abstract void requestAsync(RequestCallback<T> callback);

    /**
     * Sends the request, retrying a failed connection up to request.retryCount times. A successful
     * answer is stored under the cache key unless the mode is NO_CACHE; on failure the cached
     * answer is reported instead when readCacheOnFailure is set and one exists.
     */
    protected final void requestNetwork(final RequestCallback<T> callback, final boolean readCacheOnFailure) {
        final Call call;
        try {
            call = request.buildCall();
        } catch (Throwable e) {
            deliverError(callback, e);
            return;
        }
        // Attempt 0 is the first try; with retryCount 2 the call runs at most three times.
        enqueue(call, 0, callback, readCacheOnFailure);
    }

    private void enqueue(Call call, final int attempt, final RequestCallback<T> callback, final boolean readCacheOnFailure) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                // A cancelled call is not retried. clone() is needed because an OkHttp Call can be
                // enqueued only once.
                if (attempt < request.retryCount && !failed.isCanceled()) {
                    enqueue(failed.clone(), attempt + 1, callback, readCacheOnFailure);
                } else {
                    failed(callback, e, readCacheOnFailure);
                }
            }

            @Override
            public void onResponse(Call done, Response response) {
                // try-with-resources closes the response on every path, including when
                // convertResponse throws.
                try (Response answer = response) {
                    // Example: status 404 becomes IOException "HTTP 404", which goes through
                    // failed() and may fall back to the cached answer. An HTTP error status is
                    // never retried; only onFailure retries.
                    if (!answer.isSuccessful()) throw new IOException("HTTP " + answer.code());
                    // Without a callback the body stays null; it is still handed to CacheStore.put
                    // when the mode caches.
                    T body = callback == null ? null : callback.convertResponse(answer);
                    if (request.cacheMode != EnumUtil.NO_CACHE) CacheStore.put(request.cacheKey, body);
                    deliverSuccess(callback, body);
                } catch (Throwable e) {
                    failed(callback, e, readCacheOnFailure);
                }
            }
        });
    }

    private void failed(RequestCallback<T> callback, Throwable e, boolean readCacheOnFailure) {
        // Falls back only when the policy asked for it and an answer was loaded beforehand;
        // otherwise the error is reported.
        if (readCacheOnFailure && cached != null) {
            deliverCached(callback);
        } else {
            deliverError(callback, e);
        }
    }

    @SuppressWarnings("unchecked")
    protected final void deliverCached(RequestCallback<T> callback) {
        // Unchecked cast: the cached object must be of the callback's body type, or the callback
        // fails when it uses the value.
        deliverSuccess(callback, (T) cached);
    }

    protected final void deliverSuccess(final RequestCallback<T> callback, final T body) {
        if (callback == null) return;
        // The HttpResponse is built inside the posted lambda, so both it and onSuccess run on the
        // handler's thread.
        HttpManager.Holder.instance.handler.post(() -> callback.onSuccess(HttpResponse.success(body)));
    }

    protected final void deliverError(final RequestCallback<T> callback, final Throwable e) {
        if (callback == null) return;
        HttpManager.Holder.instance.handler.post(() -> callback.onError(HttpResponse.<T>error(e)));
    }
}
