/*
 * A loaded answer ends the request with no network traffic. Only when cached is null does the call
 * go out, with no fallback, so exactly one report arrives.
 */
package policy;

import app.request.RequestCallback;

import app.request.BaseRequest;

/**
 * A cached answer is reported without a request; without one the request goes to the network.
 */
public final class NoneCacheRequestPolicy<T> extends BasePolicy<T> {

    public NoneCacheRequestPolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(RequestCallback<T> callback) {
        if (cached != null) {
            deliverCached(callback);
        } else {
            requestNetwork(callback, false);
        }
    }
}
