package ba;

import app.http.HttpGet;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The GET request under the name PreplayAdController uses.
 */
public class a_2<T> extends ca.e_2<T, a_2<T>> {

    public a_2(String url) {
        super(url);
    }

    @Override
    public RequestBody buildRequestBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return HttpGet.buildGet(this);
    }
}
