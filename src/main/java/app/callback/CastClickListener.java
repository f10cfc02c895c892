/*
 * Routes clicks on the cast screen by a fixed action index. 0 stops playback, refreshes the device
 * list and then searches for devices. 1 hands the clicked view to the activity's action handler.
 * Any other value only starts a device search.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CastActivity;

public final class CastClickListener implements View.OnClickListener {
    public final CastActivity activity;
    public final int action;

    public CastClickListener(CastActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                CastActivity castActivity = this.activity;
                castActivity.player.stop();
                castActivity.refreshDevices();
                castActivity.searchDevices();
                return;
            }
            case 1: {
                CastActivity.onActionClick(this.activity, v);
                return;
            }
            default: {
                this.activity.searchDevices();
                return;
            }
        }
    }
}
