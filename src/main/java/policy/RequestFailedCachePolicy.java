package policy;

import androidx.leanback.widget.d_2;

import app.request.BaseRequest;

/**
 * The request goes to the network; when it fails, the cached answer is reported instead.
 */
public final class RequestFailedCachePolicy<T> extends BasePolicy<T> {

    public RequestFailedCachePolicy(BaseRequest<T, ?> request) {
        super(request);
    }

    @Override
    public void requestAsync(d_2<T> callback) {
        requestNetwork(callback, true);
    }
}
