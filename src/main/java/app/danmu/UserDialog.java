/*
 * Reads the signed-in user from UserSession and shows the name, a VIP or non-VIP label and the
 * balance in one formatted message. Sign-out goes to the callback; the positive button only
 * closes.
 */
package app.danmu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;

import app.callback.UserDialogCallback;
import app.preplay.UserSession;

/**
 * The signed-in user's details (name, VIP state, balance) with a sign-out button, whose choice goes
 * to the callback.
 */
public class UserDialog {

    public final UserActivity activity;
    public final UserDialogCallback callback;
    public AlertDialog dialog;

    public UserDialog(UserActivity activity, UserDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        AdmUser.DataBean.UserinfoBean info = UserSession.getUserInfo();
        // With no user info nothing is shown and the dialog field keeps its old value.
        if (info == null) return;
        // Any vip value above 0 picks the VIP label, so 0 and negative values both read as
        // non-VIP. Money becomes text via String.valueOf.
        String message = activity.getString(R.string.user_detail, info.getUsername(),
                activity.getString(info.getVip() > 0 ? R.string.user_vip : R.string.user_not_vip), String.valueOf(info.getMoney()));
        // Buttons of an AlertDialog close it after their listener runs, so onLogout is called with
        // the dialog already going away; the null positive listener just closes.
        dialog = new MaterialAlertDialogBuilder(activity).setTitle(R.string.user_info).setMessage(message)
                .setNegativeButton(R.string.user_logout, (d, which) -> callback.onLogout())
                .setPositiveButton(R.string.dialog_positive, null).show();
    }
}
