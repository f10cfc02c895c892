/*
 * Finishes a settings config load. Both outcomes call the activity's onConfigLoaded, and an error
 * first shows its message as a toast.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

import app.util.UiMessages;

public final class SettingCallback extends Callback {
    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        SettingActivity.onConfigLoaded(this.activity);
    }

    @Override
    public void error(String message) {
        UiMessages.showToast(message);
        SettingActivity.onConfigLoaded(this.activity);
    }
}
