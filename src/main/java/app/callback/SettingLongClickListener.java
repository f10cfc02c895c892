/*
 * Long-press handler for settings: type 0 opens the switch dialog in long-click mode for config
 * type 2, 1 resets and starts the shared update manager, and any other type runs
 * SettingLongClickAction through SettingTaskRunner. Every branch returns true, marking the long
 * press as consumed so no normal click follows it.
 */
package app.callback;

import android.view.View;

import app.update.UpdateManager;
import app.danmu.SettingSwitchDialog;
import app.util.SettingTaskRunner;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingLongClickListener implements View.OnLongClickListener {
    private final int type;
    private final SettingActivity settingActivity;

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0:
                SettingSwitchDialog dialog = new SettingSwitchDialog(settingActivity);
                // configType and the dialog type are set together to 2 before the dialog shows.
                settingActivity.configType = 2;
                dialog.type = 2;
                dialog.longClick = true;
                dialog.show();
                return true;

            case 1:
                UpdateManager updateManager = UpdateManager.Holder.instance;
                updateManager.reset();
                updateManager.start(settingActivity);
                return true;

            default:
                SettingTaskRunner.run(new SettingLongClickAction(settingActivity));
                return true;
        }
    }

    public SettingLongClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.settingActivity = settingActivity;
    }
}
