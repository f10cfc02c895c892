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

    /**
     * action picks the handler: 0 background task, 1 KeepActivity, 2 about image, 3 privilege
     * image, and anything else the group link.
     */
    public UserMenuClickListener(UserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                UserActivity userActivity = this.activity;
                if (!UserSession.isLogin()) {
                    UiMessages.showToast("请先登录");
                    userActivity.showLogin();
                    return;
                }
                // A vipendtime of exactly 88888888 gets a message only. No progress indicator or
                // background task starts.
                if (userActivity.userInfo.getVipendtime() == 88888888) {
                    UiMessages.showToast("您已是永久会员");
                    return;
                }
                UiMessages.showLoading(userActivity);
                App.executeAsync(new TaskRunnable(userActivity, 22));
                return;
            }
            case 1: {
                UserActivity userActivity1 = this.activity;
                KeepActivity.start(userActivity1);
                return;
            }
            case 2: {
                UserActivity userActivity2 = this.activity;
                // The image path is made absolute and passed to ImageViewActivity under image_url.
                // A missing config, about entry or image shows a message instead.
                if (userActivity2.config != null && userActivity2.config.getAbout() != null && userActivity2.config.getAbout().getImage() != null) {
                    String aboutUrl = PreplayUtils.absoluteUrl(userActivity2.config.getAbout().getImage());
                    Intent intent = new Intent(userActivity2, ImageViewActivity.class);
                    intent.putExtra("image_url", aboutUrl);
                    userActivity2.startActivity(intent);
                } else {
                    UiMessages.showToast("暂无关于信息");
                }
                return;
            }
            case 3: {
                UserActivity userActivity2 = this.activity;
                // Same flow as the about entry, for the privilege image.
                if (userActivity2.config != null && userActivity2.config.getPrivilege() != null && userActivity2.config.getPrivilege().getImage() != null) {
                    String vipUrl = PreplayUtils.absoluteUrl(userActivity2.config.getPrivilege().getImage());
                    Intent intent = new Intent(userActivity2, ImageViewActivity.class);
                    intent.putExtra("image_url", vipUrl);
                    userActivity2.startActivity(intent);
                } else {
                    UiMessages.showToast("暂无特权说明");
                }
                return;
            }
            default: {
                UserActivity userActivity3 = this.activity;
                // An absent or empty group link does nothing.
                if (userActivity3.config.getGroup() != null && userActivity3.config.getGroup().getLink() != null && !userActivity3.config.getGroup().getLink().isEmpty()) {
                    userActivity3.openLink(userActivity3.config.getGroup().getLink());
                }
            }
        }
    }
}
