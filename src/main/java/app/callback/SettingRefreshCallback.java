package app.callback;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

import app.util2.UiMessages;

public final class SettingRefreshCallback extends com.bumptech.glide.f_2 {
    public final SettingActivity activity;

    public SettingRefreshCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Q() {
        // Dismisses the pending UI message first, then reloads settings.
        UiMessages.dismiss();
        SettingActivity activity = this.activity;
        activity.reloadSetting();
    }
}
