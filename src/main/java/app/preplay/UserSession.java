/*
 * Holds the current backend user in one volatile field; setUser replaces it, and isLogin is true
 * only when that user has user info.
 */
package app.preplay;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

/**
 * The signed-in backend user of this run (the device's own account until a login).
 */
public final class UserSession {
    private static volatile AdmUser user;

    /** Keeps the user; null signs out. */
    public static void setUser(AdmUser admUser) {
        user = admUser;
    }

    /** The user's info, or null without a user. */
    public static AdmUser.DataBean.UserinfoBean getUserInfo() {
        // Read once, so the null check and getData use the same user even if setUser runs
        // meanwhile.
        AdmUser current = user;
        return current == null || current.getData() == null ? null : current.getData().getUserinfo();
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }
}
