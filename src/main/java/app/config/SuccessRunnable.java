package app.config;

/**
 * Tells a callback that the config work succeeded (kind 3: success without payload).
 */
public final class SuccessRunnable implements Runnable {
    public final com.bumptech.glide.f_2 callback;
    public final int kind;

    public SuccessRunnable(com.bumptech.glide.f_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.Q();
    }
}
