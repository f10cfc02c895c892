/*
 * Handles the server reply to a card activation request. A parsed user with code 1 and non-null
 * data is stored in the shared user session, and action 21 is posted to the main thread for the
 * activity. Any other reply clears the session user, and error replies are ignored.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import app.preplay.UserSession;
import app.util.ActionRunnable;

public final class CardActivationCallback extends Callback {
    private final CardActivationActivity cardActivity;

    @Override
    public final void error(String exception) {
    }

    @Override
    public final void success(String response) {
        try {
            AdmUser user = AdmUser.objectFromData(response);
            if (user != null && user.getCode() == 1 && user.getData() != null) {
                UserSession.setUser(user);
                App.postToMainThread(new ActionRunnable(cardActivity, 21));
            } else {
                UserSession.setUser(null);
            }
        } catch (Exception ignored) {
        }
    }

    public CardActivationCallback(CardActivationActivity cardActivity) {
        super();
        this.cardActivity = cardActivity;
    }
}
