/*
 * Runs one of a few fixed actions chosen by taskId on a target whose type that id dictates. The
 * target is cast on each run, so pairing an id with the wrong target throws ClassCastException.
 * The work happens on whatever thread the runnable is run on.
 */
package app.util;

import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.activity.Video1PreplayCallback;
import com.ixtevex.android.tv.ui.activity.VodActivity;

import app.callback.UserPackageCallback;
import app.preplay.PreplayLoader;

/**
 * A task bound to a target by id: 22 fetches the VIP package list for the user centre (in the
 * background), 23 hides the player's loading view after the pre-roll, 24 ends the category
 * screen's long-press exit guard. Other ids have nothing to run here.
 */
public class TaskRunnable implements Runnable {

    public final Object target;
    public final int taskId;

    public TaskRunnable(Object target, int taskId) {
        this.target = target;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 22: {
                UserActivity activity = (UserActivity) target;
                // A new loader is made on every run, and the user package callback receives its
                // result.
                new PreplayLoader().load(new UserPackageCallback(activity));
                return;
            }
            case 23:
                ((Video1PreplayCallback) target).activity.binding.loading.setVisibility(android.view.View.GONE);
                return;
            case 24:
                ((VodActivity) target).longPressExit = false;
                return;
            default:
        }
    }
}
