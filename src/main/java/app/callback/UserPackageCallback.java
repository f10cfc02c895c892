/*
 * Receives the package list for a purchase. It signals the response on the main thread, then with
 * non-null content opens a PurchaseDialog built from the user's balance and that content, with the
 * adapter selection set to 1. An error posts a package error runnable and toasts the message after
 * a fixed prefix.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import dialog.PurchaseDialog;
import app.model.ModelRunnables;
import app.pay.PayRunnables;
import app.util.UiMessages;

public final class UserPackageCallback extends Callback {
    public final UserActivity activity;

    public UserPackageCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String content) {
        App.postToMainThread(PayRunnables.ON_PACKAGE_RESPONSE);
        if (content != null) {
            UserActivity userActivity = this.activity;
            String money = userActivity.userInfo.getMoney();
            PurchaseDialog dialog = new PurchaseDialog(userActivity, money, content);
            dialog.adapter.selected = 1;
            dialog.show();
        } else {
            UiMessages.showToast("获取套餐列表为空");
        }
    }

    @Override
    public void error(String message) {
        App.postToMainThread(ModelRunnables.ON_PACKAGE_ERROR);
        UiMessages.showToast("获取套餐列表失败" + message);
    }
}
