/*
 * A final handler that hands its listener to BaseHandler and does nothing when handled.
 */
package app.crypto;

import app.handler.BaseHandler;
import app.handler.ResultsListener;

public final class ResponseHandler extends BaseHandler {
    public ResponseHandler(ResultsListener resultsListener) {
        super(resultsListener);
    }

    @Override
    public void handle() {}
}
