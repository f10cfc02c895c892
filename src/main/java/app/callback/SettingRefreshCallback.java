/*
 * Handles a settings refresh by overriding only success, which dismisses the loading indicator and
 * reloads the settings screen.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

import app.util.UiMessages;

public final class SettingRefreshCallback extends Callback {
    public final SettingActivity activity;

    public SettingRefreshCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        UiMessages.dismissLoading();
        SettingActivity activity = this.activity;
        activity.reloadSetting();
    }
}
