/*
 * Maps clicks on settings items to actions by the type given at construction. Types 0 and 1 open
 * the switch and config dialogs for config types 0 and 1, 2 shows a loading indicator and runs a
 * task through the shared TaskManager, 3 opens the history dialog with the current history entry
 * preselected, 4 opens the task dialog, 5 requests storage write permission, and any other type
 * resets and starts the shared update manager.
 */
package app.callback;

import android.view.View;

import app.update.UpdateManager;
import app.danmu.HistoryDialog;
import app.danmu.ConfigDialog;
import app.danmu.SettingSwitchDialog;
import app.danmu.SettingTaskDialog;
import app.holder.ListenerHolder;
import app.manager.TaskManager;
import app.permission.PermissionRequest;
import app.util.UiMessages;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingItemClickListener implements View.OnClickListener {
    private final int type;
    private final SettingActivity settingActivity;

    public SettingItemClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Only the switch dialog waits for the ready flag; the config dialog in type 1
                // opens regardless.
                if (settingActivity.ready) {
                    SettingSwitchDialog dialog = new SettingSwitchDialog(settingActivity);
                    settingActivity.configType = 0;
                    dialog.type = 0;
                    dialog.show();
                }
                return;

            case 1:
                ConfigDialog configDialog = new ConfigDialog(settingActivity);
                settingActivity.configType = 1;
                configDialog.type = 1;
                configDialog.show();
                return;

            case 2:
                // The loading indicator is shown before the task starts, and SettingTaskCallback
                // is handed the activity for what follows.
                UiMessages.showLoading(settingActivity);
                TaskManager.Holder.instance.run(new SettingTaskCallback(settingActivity));
                return;

            case 3:
                HistoryDialog historyDialog = new HistoryDialog(settingActivity);
                historyDialog.adapter.selected = settingActivity.getHistoryIndex();
                historyDialog.show();
                return;

            case 4:
                new SettingTaskDialog(settingActivity).show();
                return;

            case 5:
                // The permission outcome goes to a ListenerHolder bound to the activity with
                // action 12.
                new PermissionRequest(settingActivity).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new ListenerHolder(settingActivity, 12));
                return;

            default:
                UpdateManager updateManager = UpdateManager.Holder.instance;
                // The shared update manager is reset before each start.
                updateManager.reset();
                updateManager.start(settingActivity);
        }
    }
}
