/*
 * Goes to the network on every call and reports failures as they are, never the cached answer.
 * Whether the answer is stored depends only on request.cacheMode in BasePolicy.
 */
package policy;

import app.request.RequestCallback;

import app.request.BaseRequest;

/**
 * The default mode: the request goes to the network and its answer is stored.
 */
public final class DefaultCachePolicy<T> extends BasePolicy<T> {

    public DefaultCachePolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(RequestCallback<T> callback) {
        requestNetwork(callback, false);
    }
}
