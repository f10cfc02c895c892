/*
 * Builds GET requests, so it has no body. buildGet puts the URL parameters into the query.
 */
package app.http;

import app.request.BaseRequest;
import okhttp3.Request;
import okhttp3.RequestBody;
import util.UrlUtils;

/**
 * A GET request: the parameters go into the query string.
 */
public class HttpGet<T> extends BaseRequest<T, HttpGet<T>> {

    public HttpGet(String url) {
        super(url);
    }

    @Override
    public RequestBody buildRequestBody() {
        // GET carries no body, so buildRequest gets null and ignores it.
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return buildGet(this);
    }

    /** The GET request of r: its URL with the URL parameters as query, and its headers. */
    public static Request buildGet(BaseRequest<?, ?> r) {
        // Rebuilt from baseUrl each time, so a second call does not append the query twice;
        // extraParamsMap is not added to the query.
        r.url = UrlUtils.createUrlFromParams(r.baseUrl, r.params.urlParamsMap);
        return new Request.Builder().url(r.url).headers(r.headers.toHeaders()).get().tag(r.tag).build();
    }
}
