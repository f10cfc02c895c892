/*
 * Declares a single cancel operation whose meaning each implementer supplies.
 */
package app.util;

/** Leftover of an androidx.activity copy (its package-private Cancellable): a handle that cancels. */
public interface CancelHandle {
    void cancel();
}
