/*
 * Holds two deferred steps for the VideoActivity detail screen. Action 0 shows a pending ad once,
 * pausing the player first. Any other action rebuilds the D-pad focus links between the flag,
 * quality, array, quick, series, episode and part rows based on which rows are visible. It then
 * refreshes each row's visibility and rebinds the quality items.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.QualityAdapter;
import app.util.AppUtils;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity.PlaybackListener;

public final class VideoActivityTask implements Runnable {

    public final int action;
    public final VideoActivity activity;

    public VideoActivityTask(VideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                VideoActivity activity = this.activity;
                if (activity.adPending && activity.player != null) {
                    // Clearing adPending before loading makes the ad show at most once each time
                    // the flag is set.
                    activity.adPending = false;
                    activity.player.pause();

                    activity.adController.loadAndShow(activity, activity.binding.adContainer,
                            activity.binding.adImage, activity.binding.adVideo,
                            activity.binding.adCountdown, activity.binding.adSkip,
                            activity.binding.adTitle, activity.new PlaybackListener());
                }
                return;
            }
            default: {
                VideoActivity activity = this.activity;
                activity.focusPending = false;
                // Font size 0 selects 2 as the default neighbour index for the flag row, and any
                // other size selects 4. The index is passed to getFocusId and getLastFocusId.
                int defaultNav = AppUtils.getFontSize() == 0 ? 2 : 4;
                activity.flagPresenter.nextFocusUp = activity.getFocusId(defaultNav);
                activity.flagPresenter.nextFocusDown = activity.getLastFocusId(defaultNav);
                activity.qualityAdapter.nextFocusUp = activity.getFocusId(1);
                activity.arrayPresenter.nextFocusUp = activity.getFocusId(0);
                activity.seriesPresenter.nextFocusDown = activity.getLastFocusId(3);
                // The quick row joins navigation only when it is visible and quickAdapter.size() is
                // positive. The same check is repeated below.
                if (activity.binding.quick.getVisibility() == View.VISIBLE && activity.quickAdapter.size() > 0) {
                    activity.seriesPresenter.nextFocusUp = R.id.quick;
                } else {
                    activity.seriesPresenter.nextFocusUp = activity.getFocusId(3);
                }
                activity.partPresenter.nextFocusUp = activity.getLastFocusId(5);
                // A visible, non-empty quick row is linked into the chain. Its up target is array
                // if array is visible, otherwise quality if visible, otherwise flag, and the
                // episode row's down target takes the same id.
                if (activity.binding.quick.getVisibility() == View.VISIBLE && activity.quickAdapter.size() > 0) {
                    int nextDown;
                    if (activity.binding.array.getVisibility() == View.VISIBLE) {
                        nextDown = R.id.array;
                        activity.flagPresenter.nextFocusUp = R.id.array;
                    } else {
                        // With array hidden, the flag row points up to quick instead of array.
                        activity.flagPresenter.nextFocusUp = R.id.quick;
                        if (activity.binding.quality.getVisibility() == View.VISIBLE)
                            nextDown = R.id.quality;
                        else
                            nextDown = R.id.flag;
                    }
                    activity.binding.quick.setNextFocusUpId(nextDown);
                    activity.episodePresenter.nextFocusDown = nextDown;
                    activity.binding.quick.setFocusable(true);
                    activity.binding.quick.setNextFocusDownId(activity.getFocusId(6));
                } else {
                    // A hidden or empty quick row is made unfocusable so D-pad moves skip it, and
                    // flag returns to its default neighbour.
                    activity.flagPresenter.nextFocusUp = activity.getFocusId(defaultNav);
                    activity.binding.quick.setFocusable(false);
                }

                activity.setVisible(activity.binding.flag, activity.flagAdapter);
                RecyclerView visibility = activity.binding.quality;
                QualityAdapter listAdapter = activity.qualityAdapter;
                // Skip refreshing the adapter while the list is computing its layout
                if (!visibility.isComputingLayout()) {
                    // Rebinding every quality item lets the adapter pick up the nextFocusUp set
                    // above. RecyclerView rejects change notifications during a layout pass, which
                    // is why the guard is there.
                    listAdapter.notifyItemRangeChanged(0, listAdapter.getItemCount());
                }
                activity.setVisible(activity.binding.array, activity.arrayAdapter);
                activity.setVisible(activity.getEpisodeView(), activity.episodeAdapter);
                activity.setVisible(activity.binding.part, activity.partAdapter);
            }
        }
    }
}
