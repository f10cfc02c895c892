/*
 * Ends a failed episode fetch on the main thread by hiding the search dialog's progress bar and
 * showing a toast: kind 0 reports a video without a play link, and any other kind reports a parse
 * failure.
 */
package app.danmu;

import android.view.View;

import app.util.UiMessages;

public final class ShowErrorRunnable implements Runnable {

    public final EpisodeFetchCallback owner;

    public final int kind;

    public ShowErrorRunnable(EpisodeFetchCallback owner, int kind) {

        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.owner.owner.binding.loadingProgress.setVisibility(View.GONE);
                UiMessages.showToast("该视频无播放链接");
                break;
            default:
                this.owner.owner.binding.loadingProgress.setVisibility(View.GONE);
                UiMessages.showToast("解析集数失败");
                break;
        }
    }
}
