/*
 * Main-thread step that reports a failed step of the danmaku search in its dialog. Kind 3 expects
 * a search callback as the target: it hides the spinner, shows the empty state, and toasts that
 * the request failed. Every other kind expects an episode-fetch callback: it hides the spinner and
 * toasts that no episodes were found.
 */
package app.state;

import android.view.View;

import app.danmu.DanmuSearchDialog;
import app.danmu.EpisodeFetchCallback;
import app.util.UiMessages;

/**
 * Main-thread status step of the danmaku search. Kind 3: the search request failed (target
 * DanmuSearchDialog.SearchCallback). Kind 4: the detail has no entry (target EpisodeFetchCallback).
 */
public final class StatusRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public StatusRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // The target's type must match the kind, or this cast throws ClassCastException.
                DanmuSearchDialog dialog = ((DanmuSearchDialog.SearchCallback) target).owner;
                dialog.binding.loadingProgress.setVisibility(View.GONE);
                dialog.binding.emptyState.setVisibility(View.VISIBLE);
                UiMessages.showToast("搜索请求失败");
                return;
            }
            // Handles kind 4 and any other value, which is why a wrong kind lands here with a
            // mismatched target.
            default: {
                DanmuSearchDialog dialog = ((EpisodeFetchCallback) target).owner;
                dialog.binding.loadingProgress.setVisibility(View.GONE);
                UiMessages.showToast("未找到集数");
            }
        }
    }
}
