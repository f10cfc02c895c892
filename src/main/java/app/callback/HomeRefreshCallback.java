package app.callback;

import com.bumptech.glide.f_2;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

/**
 * Overrides Q to reload the home screen.
 */
public final class HomeRefreshCallback extends f_2 {
    private final HomeActivity activity;

    @Override
    public final void Q() {
        activity.refreshHome();
    }

    public HomeRefreshCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
