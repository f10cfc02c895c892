/*
 * Passes true to requestNetwork, so a final failure, HTTP error status included, reports the
 * cached answer as a success when one was loaded.
 */
package policy;

import app.request.RequestCallback;

import app.request.BaseRequest;

/**
 * The request goes to the network; when it fails, the cached answer is reported instead.
 */
public final class RequestFailedCachePolicy<T> extends BasePolicy<T> {

    public RequestFailedCachePolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(RequestCallback<T> callback) {
        requestNetwork(callback, true);
    }
}
