/*
 * Dispatches clicks on the user screen by a fixed action index. 0 opens login or account depending
 * on session state, and 1 opens the settings navigation screen. 2 opens the user dialog for
 * logged-in users and otherwise prompts login. 3 opens the theme picker on the current theme, and
 * any other value opens the contact link from config.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.preplay.UserSession;
import app.danmu.ThemeDialog;
import app.danmu.UserDialog;
import app.util.UiMessages;

public final class UserClickListener implements View.OnClickListener {
    public final UserActivity activity;
    public final int action;

    public UserClickListener(UserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                UserActivity userActivity = this.activity;
                if (!UserSession.isLogin()) {
                    userActivity.showLogin();
                    return;
                } else {
                    userActivity.showAccount();
                    return;
                }
            }
            case 1: {
                Activity activity = this.activity;
                activity.startActivity(new Intent(activity, SettingNavActivity.class));
                return;
            }
            case 2: {
                // When not logged in, a toast asks the user to log in and the login view is shown
                // instead of the dialog.
                if (!UserSession.isLogin()) {
                    UiMessages.showToast("请先登录");
                    activity.showLogin();
                    return;
                } else {
                    new UserDialog(activity,
                            new UserDialogCallback(activity)).show();
                    return;
                }
            }
            case 3: {
                int currentTheme = activity.binding.theme.getPosition();
                ThemeDialog dialog = new ThemeDialog(activity);
                // Setting the adapter's selection before show makes the dialog open on the theme
                // currently set in the theme control.
                dialog.adapter.selected = currentTheme;
                dialog.show();
                return;
            }
            default: {
                // The link opens only when the contact entry exists and its link is non-null and
                // non-empty; otherwise the click does nothing.
                if (activity.config.getContact() != null && activity.config.getContact().getLink() != null && !activity.config.getContact().getLink().isEmpty()) {
                    activity.openLink(activity.config.getContact().getLink());
                }
            }
        }
    }
}
