/*
 * Holds player state: pending changes from playback updates, the current playback info, the window
 * index and position, and one holder per source. resolvePosition and updatePlaybackState are the
 * two steps that apply an update.
 */
package app.task;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/** Leftover of a media3 copy: ExoPlayerImpl with the state its playback-info update (DispatchTask case 0) touches. */
public class PlayerImpl {
    /**
     * These pending fields gather changes from updates until they are applied together.
     */
    public int pendingOps;
    public int pendingState;
    public boolean pendingFlag;
    public int pendingMode;
    public MediaPeriodInfo playbackInfo;
    public int currentWindowIndex;
    /**
     * Unlike the microsecond positions in MediaPeriodInfo, this one is in milliseconds.
     */
    public long currentPositionMs;
    public List<PeriodHolder> periodHolders = new ArrayList<>();

    /** periodPositionUsToWindowPositionUs(timeline, periodId, positionUs). */
    public long resolvePosition(Timeline timeline, MediaSource.MediaPeriodId periodId, long positionUs) {
        // Returns the period position unchanged, so the timeline and period id have no effect
        // here.
        return positionUs;
    }

    /** updatePlaybackInfo(...). */
    public void updatePlaybackState(MediaPeriodInfo info, int reason, int discontinuityReason, boolean positionDiscontinuity,
            int playWhenReadyReason, long discontinuityWindowStartPositionUs, int oldMaskingIndex, boolean repeatCurrentMediaItem) {
    }

    /** ExoPlayerImpl.MediaSourceHolderSnapshot. */
    public static class PeriodHolder {
        public Timeline timeline;
    }
}
