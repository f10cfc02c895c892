/*
 * Loads a parsed danmaku source into the Video1Activity danmaku view when this task is run. Action
 * 0 releases whatever is loaded, prepares and starts the new source at once, and marks danmaku as
 * on in AppUtils, on the control button and in the activity field. Any other action prepares the
 * source and starts it with a fade-in only when danmaku is already enabled. Both cases return
 * early if the view or player is missing or the activity is destroyed.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.view.View;

import app.danmaku.DanmakuParser;
import app.listener.ValueUpdateListener;
import app.util.AppUtils;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class Video1DanmuTask implements Runnable {

    public final int action;
    public final Video1Activity activity;
    public final DanmakuParser danmaku;

    public Video1DanmuTask(Video1Activity activity, DanmakuParser danmaku, int action) {
        this.action = action;
        this.activity = activity;
        this.danmaku = danmaku;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Video1Activity activity = this.activity;
                DanmakuParser danmu = this.danmaku;
                // Bailing out here keeps a task that runs late from touching a screen that has
                // already been torn down.
                if (activity.binding.danmakuView == null || activity.isDestroyed()
                        || activity.player == null || activity.danmakuContext == null)
                    return;

                // A failure in release() is ignored so the new danmaku still loads.
                try {
                    activity.binding.danmakuView.release();
                } catch (Exception ignored) {
                }

                activity.binding.danmakuView.prepare(danmu, activity.danmakuContext);

                activity.binding.danmakuView.start();
                activity.binding.danmakuView.setVisibility(View.VISIBLE);
                // The enabled flag is saved before the button and field change, so any later
                // AppUtils.isDanmu() check sees danmaku as on.
                AppUtils.setDanmu(true);
                activity.binding.controlsBinding.danmuText.setActivated(true);
                activity.danmakuShown = true;
                return;
            }
            default: {
                Video1Activity activity = this.activity;
                DanmakuParser danmu = this.danmaku;
                if (activity.binding.danmakuView == null || activity.isDestroyed() || activity.player == null)
                    return;
                activity.binding.danmakuView.prepare(danmu, activity.danmakuContext);

                // With preview enabled, the view starts transparent and fades to opaque over 800
                // ms. Otherwise start() is not called here.
                if (AppUtils.isDanmu()) {
                    activity.binding.danmakuView.setAlpha(0f);
                    activity.binding.danmakuView.start();
                    ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
                    fadeInAnimator.setDuration(800);
                    fadeInAnimator.addUpdateListener(new ValueUpdateListener(activity, 2));
                    fadeInAnimator.start();
                }
            }
        }
    }
}
