/*
 * Serves only as a namespace for WrapperCallback and its single onPrepared hook.
 */
package stream;

/** Leftover of a media3 copy: HlsMediaPeriod, whose wrapper callback ActionRunnable case 6 calls. */
public class StreamPeriod {
    /** HlsMediaPeriod's sample-stream-wrapper callback. */
    public interface WrapperCallback {
        void onPrepared();
    }
}
