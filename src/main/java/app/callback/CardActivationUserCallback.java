/*
 * Handles the answer to a user-info request made from the card activation screen. The answer is
 * parsed as an AdmUser. A valid user is stored in UserSession, and ActionRunnable kind 21 is
 * posted for the activity on the main thread. An invalid one starts a device re-registration
 * through AccountHelper with no callback and no error toast.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import app.common.AccountHelper;
import app.preplay.UserSession;
import app.util.ActionRunnable;

public final class CardActivationUserCallback extends Callback {
    public final CardActivationActivity activity;

    public CardActivationUserCallback(CardActivationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a parsed user with code 1 and non-null data is cached and triggers the main-thread
     * action. Anything else asks AccountHelper to refresh.
     */
    @Override
    public void success(String message) {
        // Parse or cache failures are swallowed here, with no message shown.
        try {
            AdmUser admUser = AdmUser.objectFromData(message);
            if (admUser != null && admUser.getCode() == 1 && admUser.getData() != null) {
                // Valid user data to cache
                UserSession.setUser(admUser);
                App.postToMainThread(new ActionRunnable(activity, 21));
            } else {
                new AccountHelper().refresh(null, false);
            }
        } catch (Exception e) {
            // Ignore errors
        }
    }

    @Override
    public void error(String message) {
    }
}
