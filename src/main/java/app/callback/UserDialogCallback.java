/*
 * onLogout clears the session user first, so showAccount then renders the user centre in its
 * signed-out state.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.preplay.UserSession;

/**
 * The user dialog's sign-out: the session forgets the user and the user centre shows it.
 */
public final class UserDialogCallback {

    public final UserActivity activity;

    public UserDialogCallback(UserActivity activity) {
        this.activity = activity;
    }

    public void onLogout() {
        UserSession.setUser(null);
        activity.showAccount();
    }
}
