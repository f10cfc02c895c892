/*
 * Plain state with public fields and no methods: two flags and a callback, all read and written
 * directly by other code.
 */
package period;

/** Leftover of a media3 copy: ProgressiveMediaPeriod with the fields its runnables touch. */
public class LoadingPeriod {
    public boolean released;
    public boolean retryPending;
    public PeriodBase.Callback callback;
}
