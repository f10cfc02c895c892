/*
 * Runs on the main thread to show a failed danmaku step. It casts target to the callback type that
 * its kind implies and reaches the dialog through owner. Any kind other than 1 takes the default
 * path, so target must then be an EpisodeFetchCallback or the cast fails.
 */
package app.danmu;

import android.view.View;

import app.util.UiMessages;

/**
 * Main-thread failure step of the danmaku search. Kind 1: the search answer could not be read
 * (target DanmuSearchDialog.SearchCallback). Kind 2: the detail request failed (target
 * EpisodeFetchCallback).
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                DanmuSearchDialog dialog = ((DanmuSearchDialog.SearchCallback) target).owner;
                dialog.binding.loadingProgress.setVisibility(View.GONE);
                // Only the search failure shows the empty state; the episode failure just hides
                // the spinner and leaves the results in place.
                dialog.binding.emptyState.setVisibility(View.VISIBLE);
                UiMessages.showToast("解析搜索结果失败");
                return;
            }
            default: {
                DanmuSearchDialog dialog = ((EpisodeFetchCallback) target).owner;
                dialog.binding.loadingProgress.setVisibility(View.GONE);
                UiMessages.showToast("获取集数失败");
            }
        }
    }
}
