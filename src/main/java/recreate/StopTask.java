/*
 * A Runnable whose constructor ignores its watcher and token and whose run does nothing, so
 * posting it has no effect.
 */
package recreate;

/** Leftover of an androidx.core copy: ActivityRecreator's posted "stop check" runnable. */
public final class StopTask implements Runnable {
    public StopTask(RecreateHelper.LifecycleWatcher watcher, Object token) {
    }

    @Override
    public void run() {
    }
}
