/*
 * Runnable that delivers one upload progress update to the body's callback when it runs on the
 * main thread.
 */
package app.request;

import model.Progress;

/**
 * Hands an upload progress update to the body's callback on the main thread.
 */
public final class ProgressRunnable implements Runnable {
    public final ProgressRequestBody body;
    public final Progress progress;

    public ProgressRunnable(ProgressRequestBody body, Progress progress) {
        this.body = body;
        this.progress = progress;
    }

    @Override
    public void run() {
        // A body with no callback set makes this step do nothing, so progress is simply dropped.
        if (body.callback != null) body.callback.uploadProgress(progress);
    }
}
