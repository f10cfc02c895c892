/*
 * Closes the card activation screen after a user refresh. The parsed user is cached in UserSession
 * only when the reply parses with code 1 and carries data, and an error closes the screen without
 * caching anything.
 */
package app.callback;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import app.preplay.UserSession;

public final class CardActivationFinishCallback extends Callback {
    public final CardActivationActivity activity;

    public CardActivationFinishCallback(CardActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String message) {
        AdmUser admUser = AdmUser.objectFromData(message);
        // Any other reply leaves the previous session user in place rather than clearing it.
        if (admUser != null && admUser.getCode() == 1 && admUser.getData() != null) {
            // Valid user data to cache
            UserSession.setUser(admUser);
        }
        this.activity.finish(); // Close the activity
    }

    @Override
    public void error(String message) {
        this.activity.finish(); // Close the activity
    }
}
