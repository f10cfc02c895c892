/*
 * One long-press listener shared by the settings and live screens; the action depends on kind.
 * Kind 0 opens a settings switch dialog of type 0 in long-click mode. Kind 1 toggles the automatic
 * background preference and reports the new state in a toast. Every other kind writes the player's
 * info text into the live screen's info view. Every branch returns true, so the long press is
 * consumed and no normal click follows.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import base.BaseActivity;
import app.danmu.SettingSwitchDialog;
import prefs.AppPreferences;
import app.ui.LiveControlBinding;
import app.util.UiMessages;

public final class SettingLiveLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final BaseActivity target;

    /**
     * kind picks the action and fixes the type target must have. 0 needs SettingActivity, and any
     * value other than 0 or 1 needs LiveActivity, else the cast fails.
     */
    public SettingLiveLongClickListener(BaseActivity binding, int kind) {
        this.kind = kind;
        this.target = binding;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingActivity settingActivity = (SettingActivity) this.target;
                SettingSwitchDialog settingSwitchDialog = new SettingSwitchDialog(settingActivity);
                // The activity's configType and the dialog's type are both set to 0 before show,
                // so the two agree when the dialog opens.
                settingActivity.configType = 0;
                settingSwitchDialog.type = 0;
                settingSwitchDialog.longClick = true;
                settingSwitchDialog.show();
                return true;
            }
            case 1: {
                // Flips the stored flag, then reads it back so the message matches the value
                // saved.
                AppPreferences.put("app_h",
                        !AppPreferences.get("app_h", Boolean.FALSE).booleanValue());
                UiMessages.showToast(AppPreferences
                        .get("app_h", Boolean.FALSE).booleanValue() ? "已开启自动背景"
                        : "已关闭自动背景");
                return true;
            }
            default: {
                LiveActivity liveActivity = (LiveActivity) this.target;
                // binding.groupList is cast to LiveControlBinding, so this path fails if it holds
                // any other binding type.
                LiveControlBinding viewBinding = (LiveControlBinding) liveActivity.binding.groupList;
                viewBinding.info.setText(liveActivity.player.getInfo());
                return true;
            }
        }
    }
}
