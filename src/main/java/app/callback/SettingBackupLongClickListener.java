/*
 * Long-press handler on the settings screen with two behaviours picked by type: type 0 opens the
 * switch dialog in long-click mode for config type 1, and any other type toggles the automatic
 * backup preference and refreshes the backup label.
 */
package app.callback;

import android.view.View;

import app.danmu.SettingSwitchDialog;
import prefs.AppPreferences;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingBackupLongClickListener implements View.OnLongClickListener {
    private final int type;
    private final SettingActivity settingActivity;

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0:
                SettingSwitchDialog dialog = new SettingSwitchDialog(settingActivity);
                // The activity's configType and the dialog's type are both set to 1 before show(),
                // so the dialog opens with that config type already in place.
                settingActivity.configType = 1;
                dialog.type = 1;
                dialog.longClick = true;
                dialog.show();
                return true;

            default:
                // backup_auto is stored as the negation of AppDatabase.isAutoBackup().
                boolean isAutoBackup = !AppDatabase.isAutoBackup();
                AppPreferences.putBoolean("backup_auto", isAutoBackup);
                // The status text is read back from AppDatabase after the preference write rather
                // than built here.
                settingActivity.binding.backupText.setText(AppDatabase.getBackupStatus());
                return true;
        }
    }

    public SettingBackupLongClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.settingActivity = settingActivity;
    }
}
