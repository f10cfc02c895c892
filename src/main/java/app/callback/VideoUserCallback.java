/*
 * Processes the user lookup reply for the video activity. With code 1 and user info, the user is
 * saved on the activity and in the session; VIP users (vip above 0) set isVip, refresh only when
 * the player is not playing, and stop there. Anyone else gets a refresh plus, if the activity is
 * still alive, a loading indicator and VideoActionRunnable action 5 run asynchronously. On request
 * error the activity finishes.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import app.preplay.UserSession;
import app.util.UiMessages;

public final class VideoUserCallback extends Callback {
    private final VideoActivity videoActivity;

    @Override
    public final void error(String exception) {
        videoActivity.finish();
    }

    @Override
    public final void success(String response) {
        videoActivity.admUser = AdmUser.objectFromData(response);
        AdmUser user = videoActivity.admUser;
        if (user != null && user.getCode() == 1 && videoActivity.admUser.getData() != null
                && videoActivity.admUser.getData().getUserinfo() != null) {
            videoActivity.userInfo = videoActivity.admUser.getData().getUserinfo();
            if (videoActivity.userInfo != null) {
                UserSession.setUser(videoActivity.admUser);
                if (videoActivity.userInfo.getVip() > 0) {
                    if (!videoActivity.player.isPlaying()) {
                        videoActivity.refresh();
                    }
                    videoActivity.isVip = true;
                    return;
                }
            }
        } else {
            // Any reply without code 1, data or user info clears the session user.
            UserSession.setUser(null);
        }
        videoActivity.refresh();
        if (!videoActivity.isDestroyed() && !videoActivity.isFinishing()) {
            UiMessages.showLoading(videoActivity);
            App.executeAsync(new VideoActionRunnable(videoActivity, 5));
        }
    }

    public VideoUserCallback(VideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }
}
