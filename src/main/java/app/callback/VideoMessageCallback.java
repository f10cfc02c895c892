/*
 * Forwards a message request result to the main thread only while the video activity is neither
 * destroyed nor finishing: success posts the response as CallbackRunnable action 22, error posts
 * the error text as DispatchRunnable action 26, both with this callback as target.
 */
package app.callback;

import app.dispatch.DispatchRunnable;
import app.runner.CallbackRunnable;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoMessageCallback extends Callback {
    public final VideoActivity videoActivity;

    @Override
    public final void success(String response) {
		if (!videoActivity.isDestroyed() && !videoActivity.isFinishing()) {
			App.postToMainThread(new CallbackRunnable(this, response, 22));
		}
    }

    @Override
    public final void error(String exception) {
		if (!videoActivity.isDestroyed() && !videoActivity.isFinishing()) {
			App.postToMainThread(new DispatchRunnable(this, exception, 26));
		}
    }

    public VideoMessageCallback(VideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }
}
