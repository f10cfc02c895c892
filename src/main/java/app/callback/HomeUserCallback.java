/*
 * Updates the cached session user from a user info reply, then refreshes the home screen's user
 * display. Unlike the card activation path, an invalid reply clears the session user, while a
 * request error leaves it unchanged.
 */
package app.callback;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import app.preplay.UserSession;

public final class HomeUserCallback extends Callback {
    public final HomeActivity activity;

    public HomeUserCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String message) {
        AdmUser admUser = AdmUser.objectFromData(message);
        if (admUser != null && admUser.getCode() == 1 && admUser.getData() != null) {
            UserSession.setUser(admUser);
        } else {
            UserSession.setUser(null);
        }
        activity.updateUser();
    }

    @Override
    public void error(String message) {
        activity.updateUser();
    }
}
