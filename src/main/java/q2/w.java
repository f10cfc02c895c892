package q2;

/** Leftover of a media3 copy: MediaSource, for its media period id. */
public interface w {
    /** MediaSource.MediaPeriodId. */
    class b_2 {
    }
}
