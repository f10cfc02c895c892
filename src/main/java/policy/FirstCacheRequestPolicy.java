/*
 * A loaded cached answer is posted first and the network call still runs. The callback may
 * therefore get onSuccess twice, or a cached success followed by onError.
 */
package policy;

import app.request.RequestCallback;

import app.request.BaseRequest;

/**
 * A cached answer is reported first, then the request goes to the network and reports again.
 */
public final class FirstCacheRequestPolicy<T> extends BasePolicy<T> {

    public FirstCacheRequestPolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(RequestCallback<T> callback) {
        if (cached != null) deliverCached(callback);
        requestNetwork(callback, false);
    }
}
