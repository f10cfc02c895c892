package androidx.leanback.widget;

import app.net.response.HttpResponse;

import model.Progress;

/**
 * The app's own request callback (not a leanback class): what BaseRequest and ProgressRequestBody
 * store. The request layer converts the OkHttp answer with convertResponse and reports onSuccess
 * or onError on the main thread, and upload progress through uploadProgress. The obfuscator
 * merged a search-bar listener into the same name: t(CharSequence) and u() are its slots.
 */
public abstract class d_2<T> {

    /** Turns the OkHttp answer into the body type; by default the body text. */
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return (T) response.body().string();
    }

    public void onSuccess(HttpResponse<T> response) {
    }

    public void onError(HttpResponse<T> response) {
    }

    public void uploadProgress(Progress progress) {
    }

    /** Search-bar listener slot: a message to show. */
    public void t(CharSequence text) {
    }

    /** Search-bar listener slot: the search was triggered. */
    public void u() {
    }
}
