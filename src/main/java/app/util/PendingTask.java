/*
 * Wraps a runnable so it can be handed around and later run by process, on whatever thread calls
 * process.
 */
package app.util;

/** A task posted through ActionRunnable case 0, which hands it to {@link #process(PendingTask)}. */
public final class PendingTask {
    public final Runnable task;

    public PendingTask(Runnable task) {
        this.task = task;
    }

    /** Runs the task. */
    public static void process(PendingTask pending) {
        pending.task.run();
    }
}
