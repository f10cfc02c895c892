package q2;

import android.app.Activity;
import android.content.Intent;

import com.ixtevex.android.tv.ui.activity.UpdateActivity;

import app.crypto3.CacheManager;

/**
 * The app's runnable that follows an update answer: kind 1 opens UpdateActivity with the new
 * version, its text and the forced flag.
 */
public final class y_2 implements Runnable {

    public final CacheManager manager;
    public final Activity activity;
    public final String version;
    public final String desc;
    public final int kind;

    public y_2(CacheManager manager, Activity activity, String version, String desc, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.version = version;
        this.desc = desc;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1 || activity.isFinishing() || activity.isDestroyed()) return;
        CacheManager.updating = true;
        activity.startActivity(new Intent(activity, UpdateActivity.class)
                .putExtra("version", version)
                .putExtra("desc", desc)
                .putExtra("enforce", manager.enforce));
    }
}
