/*
 * Starts or completes danmaku loading for VideoActivity from a URL. Action 0 delegates to
 * activity.loadDanmaku(url, 0). Any other action parses the URL into a DanmakuParser on whichever
 * thread runs this task, then posts the result to the main thread through DispatchRunnable.
 */
package app.callback;

import android.util.Log;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.danmaku.DanmakuParser;
import app.dispatch.DispatchRunnable;

import java.util.Objects;

public final class VideoDanmuLoadTask implements Runnable {

    public final int action;
    public final VideoActivity activity;
    public final String url;

    public VideoDanmuLoadTask(VideoActivity activity, String url, int action) {
        this.action = action;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                VideoActivity activity = this.activity;
                String url = this.url;
                activity.loadDanmaku(url, 0);
                return;
            }
            default: {
                VideoActivity activity = this.activity;
                String url = this.url;
                Objects.requireNonNull(activity);
                try {
                    DanmakuParser danmu = new DanmakuParser(url);
                    App.postToMainThread(new DispatchRunnable(activity, danmu, 24));
                } catch (Exception e) {
                    Log.e("Danmu", "异步加载弹幕失败", e);
                    App.postToMainThread(new VideoActivityAction(activity, 3));
                }
            }
        }
    }
}
