/*
 * A single mutable slot for a runnable; this class never runs or clears it itself.
 */
package app.util;

/** Leftover of the androidx.activity copies: ComponentActivity.ReportFullyDrawnExecutorImpl, the runnable waiting for the next frame (SwitchRunnable case 0). */
public final class PendingRunExecutor {
    public Runnable pendingRunnable;
}
