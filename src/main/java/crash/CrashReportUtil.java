/*
 * Static helpers for the crash screen. The error details and the config are read back from the
 * intent that launched the screen. Restart passes the config to CustomActivityOnCrash, and the
 * kill ends the current process.
 */
package crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import crashconfig.ErrorInfo;

/**
 * The crash screen's helpers over CustomActivityOnCrash: the error details and config carried by
 * the crash intent, restart and process kill.
 */
public class CrashReportUtil {

    /** Told when the user closes the app from the crash screen. */
    public interface CrashEventListener {
        void onCloseAppFromErrorActivity();
    }

    public static String getErrorDetails(Context context, Intent intent) {
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }

    /** The crash config carried by the intent, or null when it carries none. */
    public static ErrorInfo getConfig(Intent intent) {
        return ErrorInfo.of(CustomActivityOnCrash.getConfigFromIntent(intent));
    }

    public static void restartApplication(Activity activity, ErrorInfo info) {
        // info must be non-null, but getConfig gives null when the intent carries no config, so
        // check its result before calling this.
        CustomActivityOnCrash.restartApplication(activity, info.config);
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
        // Runs only if the process is still alive after killProcess, and exits with status 10.
        System.exit(10);
    }
}
