package app.config;

/**
 * Tells a callback that the config work failed, with the error's message.
 */
public final class ErrorRunnable implements Runnable {
    public final com.bumptech.glide.f_2 callback;
    public final Throwable error;
    public final int kind;

    public ErrorRunnable(com.bumptech.glide.f_2 callback, Throwable error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.t(String.valueOf(error.getMessage()));
    }
}
