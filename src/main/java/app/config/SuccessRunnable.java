/*
 * run calls the callback's no-argument success, so the callback's override for that outcome runs
 * on whichever thread runs this.
 */
package app.config;

import app.callback.Callback;

/**
 * Tells a callback that the config work succeeded (kind 3: success without payload).
 */
public final class SuccessRunnable implements Runnable {
    public final Callback callback;
    public final int kind;

    public SuccessRunnable(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.success();
    }
}
