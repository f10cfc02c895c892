package callback;

import model.HttpResponse;

/**
 * The String callback under the name whose users take model.HttpResponse.
 */
public abstract class HttpCallback extends app.net.callback.HttpCallback {

    @Override
    public final void onSuccess(app.net.response.HttpResponse<String> response) {
        onSuccess(new HttpResponse<>(response));
    }

    @Override
    public final void onError(app.net.response.HttpResponse<String> response) {
        onError(new HttpResponse<>(response));
    }

    public void onSuccess(HttpResponse<String> response) {
    }

    public void onError(HttpResponse<String> response) {
    }
}
