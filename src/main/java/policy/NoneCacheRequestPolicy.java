package policy;

import androidx.leanback.widget.d_2;

import app.request.BaseRequest;

/**
 * A cached answer is reported without a request; without one the request goes to the network.
 */
public final class NoneCacheRequestPolicy<T> extends BasePolicy<T> {

    public NoneCacheRequestPolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(d_2<T> callback) {
        if (cached != null) {
            deliverCached(callback);
        } else {
            requestNetwork(callback, false);
        }
    }
}
