/*
 * Groups the playback update type without being instantiable.
 */
package app.task;

/** Leftover of a media3 copy: ExoPlayerImplInternal, for its playback-info update. */
public final class PlaybackEvents {
    private PlaybackEvents() {}

    /** ExoPlayerImplInternal.PlaybackInfoUpdate. */
    public static class Update {
        /**
         * Each has flag says whether the value beside it was set in this update.
         */
        public int opCount;
        public boolean hasState;
        public int state;
        public boolean hasMode;
        public int mode;
        public MediaPeriodInfo info;
    }
}
