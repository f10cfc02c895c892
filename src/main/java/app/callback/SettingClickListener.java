/*
 * Click handler for settings entries, dispatching on the type passed in: 0 builds, initialises and
 * shows the settings dialog launcher, 1 and 3 open the switch dialog for config types 1 and 2, 2
 * opens the custom settings screen, and any other type opens the danmu settings screen.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.danmu.SettingDialogLauncher;
import app.danmu.SettingSwitchDialog;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

public final class SettingClickListener implements View.OnClickListener {
    private final int type;
    private final SettingActivity settingActivity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SettingDialogLauncher launcher = new SettingDialogLauncher(settingActivity);
                // init() runs before show(), so the launcher is prepared before it is displayed.
                launcher.init();
                launcher.show();
                return;

            case 1:
                // Switch dialogs open only once the activity's ready flag is set; a click before
                // that does nothing.
                if (settingActivity.ready) {
                    SettingSwitchDialog dialog = new SettingSwitchDialog(settingActivity);
                    // configType on the activity is set alongside the dialog's type so both hold
                    // the same value, 1 here and 2 in the type 3 branch.
                    settingActivity.configType = 1;
                    dialog.type = 1;
                    dialog.show();
                }
                return;

            case 2:
                settingActivity.startActivity(new Intent(settingActivity, SettingCustomActivity.class));
                return;

            case 3:
                if (settingActivity.ready) {
                    SettingSwitchDialog dialog = new SettingSwitchDialog(settingActivity);
                    settingActivity.configType = 2;
                    dialog.type = 2;
                    dialog.show();
                }
                return;

            default:
                settingActivity.startActivity(new Intent(settingActivity, SettingDanmuActivity.class));
                return;
        }
    }

    public SettingClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.settingActivity = settingActivity;
    }
}
