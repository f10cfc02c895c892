/*
 * Tracks preplay ad events for Video1Activity. onReady sets its preplaying flag. onFinished and
 * onFailed clear that flag, reset and hide the controller, then post a follow-up task on the video
 * view 300 ms later.
 */
package com.ixtevex.android.tv.ui.activity;

import app.preplay.PreplayAdController;
import app.util.ActionRunnable;
import app.util.TaskRunnable;

public class Video1PreplayCallback implements PreplayAdController.PreplayCallback {
    public final Video1Activity activity;

    public Video1PreplayCallback(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.preplaying = true;
    }

    @Override
    public void onFinished() {
        activity.preplaying = false;
        // The controller can be null, in which case only the flag change and the delayed task
        // happen.
        if (activity.controller != null) {
            activity.controller.setState(0);
            activity.controller.hide();
        }
        activity.binding.video.postDelayed(new TaskRunnable(this, 23), 300L);
    }

    @Override
    public void onFailed() {
        activity.preplaying = false;
        if (activity.controller != null) {
            activity.controller.setState(0);
            activity.controller.hide();
        }
        activity.binding.video.postDelayed(new ActionRunnable(this, 25), 300L);
    }
}
