/*
 * Handles preplay ad events for VideoActivity; onReady does nothing. On finish or failure, it
 * resets and hides the controller, tells the activity the preplay is done and hides the preplay
 * view. It then posts a task on the player view 300 ms later, which is the only step where the two
 * outcomes differ.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;

import app.preplay.PreplayAdController;
import app.util.ActionRunnable;
import app.util.SwitchRunnable;

public class VideoPreplayCallback implements PreplayAdController.PreplayCallback {
    public final VideoActivity activity;

    public VideoPreplayCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onFinished() {
        // All four cleanup steps depend on a non-null controller; without one, only the delayed
        // task runs.
        if (activity.controller != null) {
            activity.controller.setState(0);
            activity.controller.hide();
            activity.onPreplayDone();
            activity.binding.controlsBinding.preplay.setVisibility(View.GONE);
        }
        activity.playerView.postDelayed(new ActionRunnable(this, 27), 300L);
    }

    @Override
    public final void onFailed() {
        if (activity.controller != null) {
            activity.controller.setState(0);
            activity.controller.hide();
            activity.onPreplayDone();
            activity.binding.controlsBinding.preplay.setVisibility(View.GONE);
        }
        activity.playerView.postDelayed(new SwitchRunnable(this, 28), 300L);
    }
}
