/*
 * run hides the danmaku view and shows a failure toast. It returns early if the activity is
 * already destroyed.
 */
package app.callback;

import android.view.View;

import app.util.UiMessages;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * Main-thread step of VideoActivity posted by its tasks. Action 3: loading danmaku failed, so the
 * danmaku view is hidden and the user told.
 */
public final class VideoActivityAction implements Runnable {
    public final VideoActivity activity;

    public VideoActivityAction(VideoActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This task may have been posted before the activity was destroyed; without this check it
        // would change the views of a dead screen.
        if (activity.isDestroyed()) return;
        activity.binding.danmakuView.setVisibility(View.GONE);
        UiMessages.showToast("弹幕加载失败");
    }
}
