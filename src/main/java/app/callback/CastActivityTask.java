/*
 * Runs one of three actions on a CastActivity, chosen by the integer given to the constructor, so
 * one Runnable class can serve several deferred calls. Action 0 calls updateState(true), action 1
 * calls checkState(), and any other value calls stopCast().
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.CastActivity;

public final class CastActivityTask implements Runnable {

    public final int action;
    public final CastActivity activity;

    public CastActivityTask(CastActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                CastActivity activity = this.activity;
                activity.updateState(true);
                return;
            }
            case 1: {
                CastActivity activity = this.activity;
                activity.checkState();
                return;
            }
            default: {
                CastActivity activity = this.activity;
                activity.stopCast();
            }
        }
    }
}
