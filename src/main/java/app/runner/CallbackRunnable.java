/*
 * Main-thread step that runs after a callback finishes. It handles one case: when the VIP package
 * list reaches VideoActivity, it opens a purchase dialog with the user's balance. When no list
 * arrived, it shows a toast and closes the player.
 */
package app.runner;

import app.callback.VideoMessageCallback;
import dialog.PurchaseDialog;
import app.util.UiMessages;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * Main-thread step of a callback. Kind 22: VideoActivity's VIP package list arrived; it opens the
 * order dialog with the user's balance, or, with no list, tells the user and closes the player.
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final String data;
    public final int kind;

    public CallbackRunnable(Object target, String data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Case 22 falls through to default, so every kind runs the same step and the target must
        // always be a VideoMessageCallback.
        switch (kind) {
            case 22:
            default: {
                VideoActivity activity = ((VideoMessageCallback) target).videoActivity;
                // Stops early when the activity is going away, so no dialog is attached to a dead
                // window.
                if (activity.isDestroyed() || activity.isFinishing()) return;
                UiMessages.dismissLoading();
                if (data != null) {
                    // When no user info is loaded, the balance shown is "0".
                    String money = activity.userInfo == null ? "0" : activity.userInfo.getMoney();
                    new PurchaseDialog(activity, money, data).show();
                    return;
                }
                // Reached only when data is null: the toast says the package list is empty, then
                // the player activity finishes.
                UiMessages.showToast("获取套餐列表为空");
                activity.finish();
            }
        }
    }
}
