package app.net;

/**
 * The POST request under the name VideoPlayCountTask uses.
 */
public class RequestBuilder<T> extends app.http.RequestBuilder<T> {

    public RequestBuilder(String url) {
        super(url);
    }
}
