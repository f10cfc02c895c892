/*
 * run always starts PreplayLoader.load with a new VideoMessageCallback bound to the activity, so
 * the loaded result reaches VideoActivity through that callback.
 */
package app.callback;

import app.preplay.PreplayLoader;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * Background step of VideoActivity's user check. Action 5 loads the VIP package list for a user
 * who is not VIP; the answer goes to VideoMessageCallback.
 */
public final class VideoActionRunnable implements Runnable {
    public final VideoActivity activity;

    public VideoActionRunnable(VideoActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new PreplayLoader().load(new VideoMessageCallback(activity));
    }
}
