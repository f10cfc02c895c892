/*
 * A public prepared flag plus an empty maybeFinishPrepare, so callers can set the flag and call
 * the method with no further effect.
 */
package stream;

/** Leftover of a media3 copy: HlsSampleStreamWrapper with the members SwitchRunnable and ActionRunnable touch. */
public class StreamWrapper {
    public boolean prepared;

    /** maybeFinishPrepare(). */
    public void maybeFinishPrepare() {
    }

    /** HlsSampleStreamWrapper.Callback. */
    public interface Callback {
    }
}
