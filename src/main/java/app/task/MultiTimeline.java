/*
 * Timeline that keeps its child timelines in a public array.
 */
package app.task;

import androidx.media3.common.Timeline;

/** Leftover of a media3 copy: PlaylistTimeline (package-private), for its child timelines. */
public abstract class MultiTimeline extends Timeline {
    public Timeline[] children;
}
