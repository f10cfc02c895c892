/*
 * Wraps android.util.Log at debug level behind a fixed tag. tag creates a fresh instance on every
 * call, with nothing cached between calls.
 */
package logging;

import android.util.Log;

/**
 * A tagged debug logger: Logger.tag("w").log("text").
 */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
