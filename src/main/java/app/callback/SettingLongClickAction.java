/*
 * Whatever thread runs this Runnable, it posts to the main thread a call that reloads the config
 * returned by activity.getCurrent(0).
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

/**
 * Reloads the current site config (long press on the cache row); the result comes to
 * SettingCallback.
 */
public final class SettingLongClickAction implements Runnable {
    public final SettingActivity activity;

    public SettingLongClickAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        App.postToMainThread(() -> activity.loadConfig(activity.getCurrent(0)));
    }
}
