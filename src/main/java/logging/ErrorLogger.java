/*
 * Writes the throwable with its stack trace at warning level, under the fixed tag HttpManager.
 */
package logging;

import android.util.Log;

/**
 * Logs an exception of the request layer.
 */
public final class ErrorLogger {

    public static void log(Throwable throwable) {
        Log.w("HttpManager", throwable);
    }
}
