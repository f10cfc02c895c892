/*
 * Dispatches clicks on the user screen's menu by a fixed action index. 0 starts a background task
 * for logged-in users, and 1 opens KeepActivity. 2 and 3 open the about and privilege images in
 * ImageViewActivity, and any other value opens the group link from config.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.ImageViewActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.preplay.PreplayUtils;
import app.preplay.UserSession;
import app.util.TaskRunnable;
import app.util.UiMessages;

public final class UserMenuClickListener implements View.OnClickListener {
    public final UserActivity activity;
    public final int action;

    public UserMenuClickListener(UserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                UserActivity userActivity = this.activity;
                // This entry needs a logged-in user; otherwise a toast asks for login and the
                // login view is shown.
                if (!UserSession.isLogin()) {
                    UiMessages.showToast("请先登录");
                    userActivity.showLogin();
                    return;
                }
                // A VIP end time equal to 88888888 stops here with a toast saying the membership
                // is already permanent, so no loading indicator and no background task follow.
                if (userActivity.userInfo.getVipendtime() == 88888888) {
                    UiMessages.showToast("您已是永久会员");
                    return;
                }
                // The loading indicator is shown before the TaskRunnable is handed to
                // App.executeAsync with the activity.
                UiMessages.showLoading(userActivity);
                App.executeAsync(new TaskRunnable(userActivity, 22));
                return;
            }
            case 1: {
                KeepActivity.start(activity);
                return;
            }
            case 2: {
                if (activity.config != null && activity.config.getAbout() != null && activity.config.getAbout().getImage() != null) {
                    // The image path from config is made absolute before it goes to the viewer
                    // under the image_url extra.
                    String aboutUrl = PreplayUtils.absoluteUrl(activity.config.getAbout().getImage());
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image_url", aboutUrl);
                    activity.startActivity(intent);
                } else {
                    UiMessages.showToast("暂无关于信息");
                }
                return;
            }
            case 3: {
                // Same flow as the about entry but with the privilege image; a missing config,
                // section or image shows a toast instead.
                if (activity.config != null && activity.config.getPrivilege() != null && activity.config.getPrivilege().getImage() != null) {
                    String vipUrl = PreplayUtils.absoluteUrl(activity.config.getPrivilege().getImage());
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image_url", vipUrl);
                    activity.startActivity(intent);
                } else {
                    UiMessages.showToast("暂无特权说明");
                }
                return;
            }
            default: {
                // The group link opens only when the entry exists and its link is non-null and
                // non-empty; otherwise the click does nothing.
                if (activity.config.getGroup() != null && activity.config.getGroup().getLink() != null && !activity.config.getGroup().getLink().isEmpty()) {
                    activity.openLink(activity.config.getGroup().getLink());
                }
            }
        }
    }
}
