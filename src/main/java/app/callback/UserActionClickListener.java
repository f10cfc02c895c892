/*
 * Click handler for the user screen: type 0 shows the account view, 1 opens history, 2 resets and
 * starts the shared update manager, 3 shows recharge, and any other type opens the URL from the
 * user config.
 */
package app.callback;

import android.view.View;

import app.update.UpdateManager;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

public final class UserActionClickListener implements View.OnClickListener {
    private final int type;
    private final UserActivity userActivity;

    public UserActionClickListener(UserActivity userActivity, int type) {
        this.type = type;
        this.userActivity = userActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                userActivity.showAccount();
                return;

            case 1:
                HistoryActivity.start(userActivity);
                return;

            case 2:
                UpdateManager updateManager = UpdateManager.Holder.instance;
                updateManager.reset();
                updateManager.start(userActivity);
                return;

            case 3:
                userActivity.showRecharge();
                return;

            default:
                // The URL is opened only when the config data exists and its URL is non-null and
                // non-empty; otherwise the click does nothing.
                if (userActivity.userConfig.getData() != null && userActivity.userConfig.getData().getUrl() != null && !userActivity.userConfig.getData().getUrl().isEmpty()) {
                    userActivity.openUrl(userActivity.userConfig.getData().getUrl());
                }
        }
    }
}
