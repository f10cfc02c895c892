package logging;

import android.util.Log;

/**
 * A tagged debug logger: Logger2.tag("w").log("text").
 */
public final class Logger2 {
    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 tag(String tag) {
        return new Logger2(tag);
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
