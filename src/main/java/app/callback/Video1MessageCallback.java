/*
 * Relays a message result to Video1Activity. An error posts MessageTask kind 20 and a success
 * posts DispatchTask kind 21, each carrying this callback and the message.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import app.message.MessageTask;
import app.task.DispatchTask;

/**
 * Both overrides drop the message once the activity is destroyed or finishing. Otherwise the work
 * is posted to the main thread rather than run here.
 */
public final class Video1MessageCallback extends Callback {
    public final Video1Activity activity;

    public Video1MessageCallback(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void error(String message) {
        // A result that arrives after the screen has started closing would otherwise touch views
        // that are being torn down.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            App.postToMainThread(new MessageTask(this, message, 20));
        }
    }

    @Override
    public void success(String message) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            App.postToMainThread(new DispatchTask(this, message, 21));
        }
    }
}
