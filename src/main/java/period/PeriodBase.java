/*
 * Exists only to declare the nested callback interface, whose one method receives the
 * LoadingPeriod that wants to continue loading.
 */
package period;

/** Leftover of a media3 copy: MediaPeriod, for its callback type. */
public interface PeriodBase {
    /** MediaPeriod.Callback. */
    interface Callback {
        void onContinueLoading(LoadingPeriod period);
    }
}
