/*
 * Removes the given watcher from the application's activity lifecycle callbacks when run. This
 * lets the removal be posted to a handler and happen later, after other queued work.
 */
package recreate;

import android.app.Application;

/** Leftover of an androidx.core copy: ActivityRecreator's posted unregister runnable. */
public final class UnregisterTask implements Runnable {
    private final Application application;
    private final RecreateHelper.LifecycleWatcher watcher;

    public UnregisterTask(Application application, RecreateHelper.LifecycleWatcher watcher) {
        this.application = application;
        this.watcher = watcher;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(watcher);
    }
}
