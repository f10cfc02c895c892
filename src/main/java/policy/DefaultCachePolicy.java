package policy;

import androidx.leanback.widget.d_2;

import app.request.BaseRequest;

/**
 * The default mode: the request goes to the network and its answer is stored.
 */
public final class DefaultCachePolicy<T> extends BasePolicy<T> {

    public DefaultCachePolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(d_2<T> callback) {
        requestNetwork(callback, false);
    }
}
