/*
 * Gives a single shared instance that hands tasks to App.executeAsync.
 */
package app.manager;

import com.ixtevex.android.tv.App;

/**
 * Runs settings tasks in the background.
 */
public class TaskManager {

    /**
     * The holder class creates the instance only when first used.
     */
    public static final class Holder {
        public static final TaskManager instance = new TaskManager();
    }

    public void run(Runnable task) {
        App.executeAsync(task);
    }
}
