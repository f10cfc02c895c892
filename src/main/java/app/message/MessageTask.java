/*
 * Runnable that acts on a target with a message. Every kind runs the kind-20 branch.
 */
package app.message;

import app.callback.Video1MessageCallback;
import app.util.UiMessages;

/**
 * Main-thread step of a callback with a message. Kind 20: Video1Activity's VIP package list
 * failed, so the user is told and the player closes.
 */
public final class MessageTask implements Runnable {
    public final Object target;
    public final String message;
    public final int kind;

    public MessageTask(Object target, String message, int kind) {
        this.target = target;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
            default: {
                // The target must be a Video1MessageCallback.
                Video1MessageCallback callback = (Video1MessageCallback) target;
                // A finishing or destroyed activity is left alone, so no toast and no second
                // finish.
                if (callback.activity.isDestroyed() || callback.activity.isFinishing()) return;
                UiMessages.dismissLoading();
                // A fixed prefix is joined with message; a null message becomes the text "null".
                UiMessages.showToast("获取套餐列表失败" + message);
                callback.activity.finish();
            }
        }
    }
}
