/*
 * Callback base class for a request: the request layer calls convertResponse to build the typed
 * body, then onSuccess or onError, and uploadProgress while sending. Every hook except
 * convertResponse is empty, so subclasses override only what they need. showMessage and search are
 * unrelated extra hooks that share this class.
 */
package app.request;

import app.net.response.HttpResponse;

import model.Progress;

/**
 * The request callback: what BaseRequest and ProgressRequestBody store. The request layer converts
 * the OkHttp answer with convertResponse and reports onSuccess or onError on the main thread, and
 * upload progress through uploadProgress. The obfuscator merged a search-bar listener into the same
 * class: showMessage and search are its slots.
 */
public abstract class RequestCallback<T> {

    /** Turns the OkHttp answer into the body type; by default the body text. */
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Reads the whole body as text and casts it unchecked. A subclass whose T is not String
        // must override this, or the mismatch only fails later where the value is used.
        return (T) response.body().string();
    }

    public void onSuccess(HttpResponse<T> response) {
    }

    public void onError(HttpResponse<T> response) {
    }

    public void uploadProgress(Progress progress) {
    }

    /** Search-bar listener slot: a message to show. */
    public void showMessage(CharSequence text) {
    }

    /** Search-bar listener slot: the search was triggered. */
    public void search() {
    }
}
