package app.net;

/**
 * The same response under the name that app.http.HttpCallback hands out.
 */
public class HttpResponse<T> extends app.net.response.HttpResponse<T> {

    public HttpResponse(app.net.response.HttpResponse<T> from) {
        super(from);
    }
}
