package model;

/**
 * The same response under the name that callback.HttpCallback hands out; error is the exception.
 */
public class HttpResponse<T> extends app.net.response.HttpResponse<T> {
    public Throwable error;

    public HttpResponse(app.net.response.HttpResponse<T> from) {
        super(from);
        this.error = from.exception;
    }
}
