/*
 * Same code path as DefaultCachePolicy: a network call with no cache fallback. Storing the answer
 * is decided by request.cacheMode in BasePolicy, not here.
 */
package policy;

import app.request.RequestCallback;

import app.request.BaseRequest;

/**
 * The request goes to the network and nothing is read from the cache.
 */
public final class NoCachePolicy<T> extends BasePolicy<T> {

    public NoCachePolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(RequestCallback<T> callback) {
        requestNetwork(callback, false);
    }
}
