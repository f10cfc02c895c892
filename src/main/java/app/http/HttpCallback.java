package app.http;

import app.net.HttpResponse;

/**
 * The String callback under the name whose users take app.net.HttpResponse; onResponse and
 * onFailure are the same slots as onSuccess and onError.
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
        onResponse(response);
    }

    public void onError(HttpResponse<String> response) {
        onFailure(response);
    }

    public void onResponse(HttpResponse<String> response) {
    }

    public void onFailure(HttpResponse<String> response) {
    }
}
