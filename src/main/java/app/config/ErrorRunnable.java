/*
 * run passes the throwable's message to callback.error. String.valueOf turns a null message into
 * the text "null" instead of passing null on.
 */
package app.config;

import app.callback.Callback;

/**
 * Tells a callback that the config work failed, with the error's message.
 */
public final class ErrorRunnable implements Runnable {
    public final Callback callback;
    public final Throwable error;
    public final int kind;

    public ErrorRunnable(Callback callback, Throwable error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.error(String.valueOf(error.getMessage()));
    }
}
