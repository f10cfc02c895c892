/*
 * Turns the login response body into an AdmUser and reacts on the UI thread's widgets: it shows a
 * toast, and on success it closes the dialog and refreshes the user screen.
 */
package app.danmu;

import android.text.TextUtils;
import app.callback.Callback;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.util.UiMessages;

/**
 * The backend's login answer: its message is shown; a code-1 user (kept in the session by the
 * request layer) closes the dialog and the user centre shows the account.
 */
public final class LoginCallback extends Callback {

    public final LoginDialog dialog;

    public LoginCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void success(String body) {
        AdmUser user = AdmUser.objectFromData(body);
        // When objectFromData gives null, the raw body is shown instead. String.valueOf turns a
        // null body into the text "null".
        if (user == null) {
            UiMessages.showToast(String.valueOf(body));
            return;
        }
        if (!TextUtils.isEmpty(user.getMsg())) UiMessages.showToast(user.getMsg());
        // Success needs both code 1 and non-null data. Any other answer only shows its message and
        // leaves the dialog open for another try.
        if (user.getCode() == 1 && user.getData() != null) {
            dialog.dismiss();
            // Only a UserActivity host is told to show the account. Other hosts just see the
            // dialog close.
            if (dialog.activity instanceof UserActivity) ((UserActivity) dialog.activity).showAccount();
        }
    }

    @Override
    public void error(String message) {
        UiMessages.showToast(message);
    }
}
