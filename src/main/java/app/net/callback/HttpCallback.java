package app.net.callback;

/**
 * The String callback of the request layer: the body text goes to onSuccess, a failure to onError.
 */
public abstract class HttpCallback extends androidx.leanback.widget.d_2<String> {
}
