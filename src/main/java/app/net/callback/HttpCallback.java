package app.net.callback;

import app.request.RequestCallback;

/**
 * The String callback of the request layer: the body text goes to onSuccess, a failure to onError.
 */
public abstract class HttpCallback extends RequestCallback<String> {
}
