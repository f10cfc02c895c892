package ca;

import app.request.BaseRequest;

/**
 * The request base under the name PreplayAdController uses.
 */
public abstract class e_2<T, R extends e_2> extends BaseRequest<T, R> {

    protected e_2(String url) {
        super(url);
    }
}
