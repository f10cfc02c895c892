/*
 * Snapshot of playback state: a timeline, a period id within it, and two positions in
 * microseconds.
 */
package app.task;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

/** Leftover of a media3 copy: PlaybackInfo with the fields DispatchTask case 0 reads. */
public class MediaPeriodInfo {
    public Timeline timeline;
    public MediaSource.MediaPeriodId periodId;
    public long positionUs;
    public long currentPositionUs;
}
