package policy;

import androidx.leanback.widget.d_2;

import app.request.BaseRequest;

/**
 * The request goes to the network and nothing is read from the cache.
 */
public final class NoCachePolicy<T> extends BasePolicy<T> {

    public NoCachePolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(d_2<T> callback) {
        requestNetwork(callback, false);
    }
}
