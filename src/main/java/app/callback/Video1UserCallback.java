/*
 * Applies the user lookup result to the Video1 activity. A reply with code 1 and user info is
 * stored on the activity and in the session; a VIP user (vip above 0) sets isVip and refreshes
 * only if playback is not running, then stops. Every other case refreshes and, while the activity
 * is alive, shows loading and runs Video1Task with action 5 in the background. A failed request
 * finishes the activity.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import app.preplay.UserSession;
import app.util.UiMessages;

public final class Video1UserCallback extends Callback {
    private final Video1Activity video1Activity;

    @Override
    public final void error(String exception) {
        video1Activity.finish();
    }

    @Override
    public final void success(String response) {
        video1Activity.admUser = AdmUser.objectFromData(response);
        AdmUser user = video1Activity.admUser;
        if (user != null && user.getCode() == 1 && video1Activity.admUser.getData() != null
                && video1Activity.admUser.getData().getUserinfo() != null) {
            video1Activity.userInfo = video1Activity.admUser.getData().getUserinfo();
            // A user with info but vip 0 skips the return and reaches the same refresh path as a
            // failed lookup, except the session keeps the user.
            if (video1Activity.userInfo != null) {
                UserSession.setUser(video1Activity.admUser);
                if (video1Activity.userInfo.getVip() > 0) {
                    if (!video1Activity.player.isPlaying()) {
                        video1Activity.refresh();
                    }
                    video1Activity.isVip = true;
                    return;
                }
            }
        } else {
            UserSession.setUser(null);
        }
        video1Activity.refresh();
        if (!video1Activity.isDestroyed() && !video1Activity.isFinishing()) {
            UiMessages.showLoading(video1Activity);
            App.executeAsync(new Video1Task(video1Activity, 5));
        }
    }

    public Video1UserCallback(Video1Activity video1Activity) {
        this.video1Activity = video1Activity;
    }
}
