/*
 * Static holders for reflective handles and a handler used around activity recreation, plus a
 * lifecycle callback type. Nothing here assigns the fields, so they stay null unless other code
 * sets them.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Leftover of an androidx.core copy: ActivityRecreator's reflective handles. None is looked up, so
 * ActionRunnable case 3 always takes its plain recreate() path.
 */
public final class RecreateHelper {
    public static Class<?> threadClass;
    public static Field tokenField;
    public static Field mainThreadField;
    public static Method stopMethod;
    public static Method legacyStopMethod;
    public static Method relaunchMethod;
    public static Handler mainHandler;

    private RecreateHelper() {}

    /** Whether the relaunch call is needed (API 26 and 27). */
    public static boolean needsRelaunchCall() {
        // The result is false on every API level, so a caller branching on it always takes its
        // non-relaunch path.
        return false;
    }

    /** ActivityRecreator.LifecycleCheckCallbacks. */
    public static final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        /**
         * The activity is neither stored nor watched, and every callback below is empty, so
         * registering this watcher changes nothing.
         */
        public LifecycleWatcher(Activity activity) {
        }

        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    }
}
