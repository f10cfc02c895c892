/*
 * Builds POST requests whose body is a form of both parameter maps. The URL stays as given.
 */
package app.http;

import java.util.List;
import java.util.Map;

import app.request.BaseRequest;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request: the parameters go into a form body.
 */
public class RequestBuilder<T> extends BaseRequest<T, RequestBuilder<T>> {

    public RequestBuilder(String url) {
        super(url);
    }

    @Override
    public RequestBody buildRequestBody() {
        FormBody.Builder form = new FormBody.Builder();
        // URL parameters are added before the extra ones, so they come first in the form.
        addAll(form, params.urlParamsMap);
        addAll(form, params.extraParamsMap);
        return form.build();
    }

    private static void addAll(FormBody.Builder form, Map<String, List<String>> map) {
        // A key with several values yields one form field per value, all under that key; empty
        // maps give an empty form.
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            for (String value : entry.getValue()) form.add(entry.getKey(), value);
        }
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // Uses url unchanged, with no query string, and posts the form built earlier.
        return new Request.Builder().url(url).headers(headers.toHeaders()).post(requestBody).tag(tag).build();
    }
}
