package app.util;

/** Leftover of the androidx.activity copies: holds ComponentActivity's fully-drawn executor under the name SwitchRunnable case 0 uses. */
public final class BaseActivity {
    private BaseActivity() {}

    /** ComponentActivity.ReportFullyDrawnExecutorImpl: the runnable waiting for the next frame. */
    public static final class PendingRunExecutor {
        public Runnable pendingRunnable;
    }
}
