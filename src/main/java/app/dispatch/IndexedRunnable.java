/*
 * Carries one deferred action with an int argument: run() switches on kind, casts target to the
 * type that case expects and passes index to it. Kinds 0 to 6 have their own cases, and any other
 * value reports index as progress to a Downloader's listener.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import app.danmu.SelectableAdapter;
import app.preplay.SiteConfigManager;
import app.util.Downloader;

/** Runnable holding a target and an index; {@code kind} selects the action that runs on them. */
public final class IndexedRunnable implements Runnable {
    public final int kind;

    public final Object target;
    public final int index;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.index);
                return;
            case 1:
                ((SiteConfigManager) this.target).load(this.index + 1);
                return;
            case 2:
                LiveActivity liveActivity = (LiveActivity) this.target;
                int channel = this.index;
                int liveFlag = LiveActivity.initFlag;
                liveActivity.selectChannel(channel);
                return;
            case 3:
                Video1Activity video1Activity = (Video1Activity) this.target;
                int position = this.index;
                int video1Flag = Video1Activity.initFlag;
                View itemView = video1Activity.getEpisodeView().getLayoutManager().findViewByPosition(position);
                // Focus is read before the episode row is focused. If the video view held it,
                // focus returns to the video, which undoes the row request.
                View currentFocus = video1Activity.getCurrentFocus();
                if (itemView != null) {
                    itemView.requestFocus();
                }
                View view = video1Activity.binding.video;
                if (currentFocus == view) {
                    view.requestFocus();
                    return;
                }
                return;
            case 4:
                VideoActivity videoActivity = (VideoActivity) this.target;
                int episodePosition = this.index;
                int videoFlag = VideoActivity.initFlag;
                // Same steps as case 3, applied to VideoActivity.
                View episodeView = videoActivity.getEpisodeView().getLayoutManager().findViewByPosition(episodePosition);
                View currentFocus2 = videoActivity.getCurrentFocus();
                if (episodeView != null) {
                    episodeView.requestFocus();
                }
                View view2 = videoActivity.binding.video;
                if (currentFocus2 == view2) {
                    view2.requestFocus();
                    return;
                }
                return;
            case 5:
                CustomRecyclerView customRecyclerView = (CustomRecyclerView) this.target;
                int holderPosition = this.index;
                int recyclerFlag = CustomRecyclerView.initFlag;
                // The holder is null when that position has no laid-out view, and then nothing is
                // focused.
                RecyclerView.ViewHolder holder = customRecyclerView.findViewHolderForAdapterPosition(holderPosition);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    return;
                }
                return;
            case 6:
                SelectableAdapter adapter = (SelectableAdapter) this.target;
                // Redraws both the row at index and the row at selected; when the two are equal,
                // that row is notified twice.
                adapter.notifyItemChanged(this.index);
                adapter.notifyItemChanged(adapter.selected);
                return;
            default:
                Downloader downloader = (Downloader) this.target;
                // Every unmatched kind treats index as a download progress value.
                downloader.listener.onProgress(this.index);
                return;
        }
    }

    /**
     * kind is the last argument, after target and index.
     */
    public IndexedRunnable(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
