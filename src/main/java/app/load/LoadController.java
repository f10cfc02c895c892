/*
 * A controller with success and error delivery methods, plus a Callback holding a controller and a
 * Handler.
 */
package app.load;

import android.os.Handler;

/** Leftover of a media3 copy: a renderer event dispatcher (DispatchTask cases 1-3). */
public class LoadController {
    /** Passes the payload on to the listener. */
    public void deliverSuccess(LoadResult.Data data) {
    }

    /** Passes the error on to the listener. */
    public void deliverError(Exception error) {
    }

    /** The dispatcher's handler and listener. */
    public static class Callback {
        public LoadController controller;
        public Handler handler;
    }
}
