/*
 * Performs one deferred LiveActivity step chosen by the action code: 0 clears the pending flag, 1
 * hides the controls, and any other value hides the info panel.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveActivityTask implements Runnable {

    public final int action;
    public final LiveActivity activity;

    public LiveActivityTask(LiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            // Only this case writes a field directly; the others call activity methods.
            case 0:
                activity.pending = false;
                return;
            case 1: {
                LiveActivity activity = this.activity;
                activity.hideControls();
                return;
            }
            default: {
                LiveActivity activity = this.activity;
                activity.hideInfo();
            }
        }
    }
}
