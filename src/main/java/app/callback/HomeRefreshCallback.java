/*
 * Callback whose argument-free success hook makes the home activity reload its content.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class HomeRefreshCallback extends Callback {
    private final HomeActivity activity;

    @Override
    public final void success() {
        activity.refreshHome();
    }

    public HomeRefreshCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
