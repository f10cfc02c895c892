/*
 * Carries one request's outcome: success(body) fills only body and error(exception) fills only
 * exception, so the other field stays null.
 */
package app.net.response;

/**
 * A request's outcome handed to the callbacks: the converted body, or the exception that ended it.
 */
public class HttpResponse<T> {
    public T body;
    public Throwable exception;

    public HttpResponse() {
    }

    /** Copies body and exception of another response. */
    public HttpResponse(HttpResponse<T> from) {
        // Shallow copy: the body and exception objects are shared with the source response, not
        // cloned.
        this.body = from.body;
        this.exception = from.exception;
    }

    public static <T> HttpResponse<T> success(T body) {
        HttpResponse<T> response = new HttpResponse<>();
        response.body = body;
        return response;
    }

    public static <T> HttpResponse<T> error(Throwable exception) {
        HttpResponse<T> response = new HttpResponse<>();
        response.exception = exception;
        return response;
    }
}
