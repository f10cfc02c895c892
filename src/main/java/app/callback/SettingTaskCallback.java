/*
 * Runs on a worker thread. It deletes everything under the activity's cache directory, then posts
 * SettingRefreshCallback.success to the main thread.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import java.io.File;

/**
 * Clears the app's cache folder in the background, then closes the progress and reloads the
 * settings screen (SettingRefreshCallback).
 */
public final class SettingTaskCallback implements Runnable {
    public final SettingActivity activity;

    public SettingTaskCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        clear(activity.getCacheDir());
        App.postToMainThread(() -> new SettingRefreshCallback(activity).success());
    }

    private static void clear(File dir) {
        // A null dir and a null listFiles result, such as a path that is not a directory, are
        // treated alike and end the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Contents go first because File.delete does not remove a non-empty directory. The
            // cache directory itself is never deleted, only its children.
            if (file.isDirectory()) clear(file);
            file.delete();
        }
    }
}
