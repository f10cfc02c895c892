/*
 * Opens the update screen once an answer has arrived: run does nothing unless kind is 1 and the
 * activity is still alive, then marks an update as running and starts UpdateActivity with the
 * version, description and the manager's enforce value.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;

import com.ixtevex.android.tv.ui.activity.UpdateActivity;

/**
 * The app's runnable that follows an update answer: kind 1 opens UpdateActivity with the new
 * version, its text and the forced flag.
 */
public final class UpdateRunnable implements Runnable {

    public final UpdateManager manager;
    public final Activity activity;
    public final String version;
    public final String desc;
    public final int kind;

    public UpdateRunnable(UpdateManager manager, Activity activity, String version, String desc, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.version = version;
        this.desc = desc;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing or destroyed activity is skipped, so an answer that arrives after the user
        // has left the screen is dropped.
        if (kind != 1 || activity.isFinishing() || activity.isDestroyed()) return;
        // Set before the screen starts so UpdateManager.start ignores further checks until cancel
        // clears it.
        UpdateManager.updating = true;
        // enforce is read from the manager at run time, not when this runnable was made.
        activity.startActivity(new Intent(activity, UpdateActivity.class)
                .putExtra("version", version)
                .putExtra("desc", desc)
                .putExtra("enforce", manager.enforce));
    }
}
