/*
 * Reacts to the end of a home configuration load. On success it handles the launching intent,
 * refreshes config and the home screen, and toasts the optional message given at construction. On
 * error it may first offer a restore from backup. It then clears the loading indicator of
 * whichever home fragment the current layout mode uses, resets the activity's result and loading
 * flag, and toasts the error.
 */
package app.callback;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import app.danmu.RestoreDialog;
import event.RefreshEvent;
import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import app.model.HomeResult;
import app.util.SwitchRunnable;
import app.util.UiMessages;
import app.util.AppUtils;
import ui.home.SimpleHomeFragment;

public final class HomeLoadCallback extends Callback {
    public final HomeActivity activity;
    /**
     * Optional text shown as a toast after a successful load; null or empty shows nothing.
     */
    public final String message;

    public HomeLoadCallback(HomeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void error(String error) {
        // The restore dialog appears only when the error text is empty and a backup file exists,
        // and each of its two buttons gets its own listener.
        if (TextUtils.isEmpty(error) && AppDatabase.getBackup().exists()) {
            HomeActivity homeActivity = this.activity;
            RestoreDialog dialog = new RestoreDialog(homeActivity);
            // A dim amount of 0 keeps the screen behind the dialog undimmed.
            dialog.dialog.getWindow().setDimAmount(0.0f);
            dialog.dialog.show();
            ((TextView) dialog.binding.positive).setOnClickListener(
                    new ActionClickListener(dialog, 13));
            ((TextView) dialog.binding.negative).setOnClickListener(
                    new DispatchClickListener(dialog, 20));
        }

        if (AppUtils.getLayoutMode() == 3) {
            SimpleHomeFragment simpleCommonHomeFragment = this.activity.getSimpleHomeFragment();
            if (simpleCommonHomeFragment != null) {
                simpleCommonHomeFragment.binding.progressLayout.showContent();
            }
        } else if (AppUtils.getLayoutMode() == 4) {
            ui.home.HomeConfigFragment homeConfigFragment = this.activity.getHomeConfigFragment();
            if (homeConfigFragment != null) {
                homeConfigFragment.binding.progress.showContent();
            }
        } else if (AppUtils.getLayoutMode() == 5) {
            ui.home.HomeComprehensiveFragment homeComprehensiveFragment = this.activity.getHomeComprehensiveFragment();
            if (homeComprehensiveFragment != null) {
                homeComprehensiveFragment.binding.progressLayout.showContent();
            }
        } else if (!this.activity.getHomeFragment().initialized) {
            App.postToMainThreadDelayed(new SwitchRunnable(this, 25), 1000L);
        } else {
            this.activity.getHomeFragment().binding.progress.showContent();
        }
        // An empty HomeResult replaces any earlier result, and loading is cleared so the activity
        // treats the load as finished, whatever the layout mode.
        this.activity.result = new HomeResult();
        UiMessages.showToast(error);
        this.activity.loading = false;
    }

    @Override
    public void success() {
        this.activity.handleIntent(this.activity.getIntent());

        RefreshEvent.config();
        this.activity.refreshHome();

        if (!TextUtils.isEmpty(this.message)) {
            UiMessages.showToast(this.message);
        }
    }
}
