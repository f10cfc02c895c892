package request;

import app.http.HttpGet;

/**
 * The GET request under the name RankingActivity uses.
 */
public class HttpRequest<T> extends HttpGet<T> {

    public HttpRequest(String url) {
        super(url);
    }
}
