/*
 * Handles the confirming click of several dialogs, with the action code choosing both the type of
 * object the target must be and the work done. Two actions empty an on-screen history list and
 * then delete the stored VideoItem records for the current config id. One starts settings work on
 * a new thread, and one restarts the app.
 */
package app.callback;

import android.content.DialogInterface;

import adapter.HistoryAdapter;
import model.VideoItem;
import config.ConfigRegistry;
import task.SettingsTask;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

import java.util.Objects;

import ui.home.HomeFragment;

/**
 * 确认对话框点击监听器
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public ConfirmDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // target is cast to the type each action expects, so pairing an action code with the wrong
        // kind of object throws ClassCastException when the button is clicked.
        switch (action) {
            case 0: {
                HistoryAdapter historyAdapter = ((HistoryActivity) target).adapter;
                historyAdapter.items.clear();
                historyAdapter.setDeleteMode(false);
                historyAdapter.notifyDataSetChanged();
                // The records are deleted only after the list is emptied, delete mode is left and
                // the adapter is notified, so the screen is already blank when storage changes.
                VideoItem.delete(ConfigRegistry.getConfigId());
                return;
            }
            case 1: {
                SettingCustomActivity activity = (SettingCustomActivity) target;
                Objects.requireNonNull(activity);
                new Thread(SettingsTask.INSTANCE).start();
                return;
            }
            case 2: {
                ThemeChangeActivity themeChangeActivity = (ThemeChangeActivity) target;
                themeChangeActivity.restartApp();
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) target;
                homeFragment.adapter.removeItems(homeFragment.getHistoryIndex(), 1);
                VideoItem.delete(ConfigRegistry.getConfigId());

                homeFragment.historyPresenter.deleting = false;
                // The deleting flag is cleared before every history item is marked changed, so
                // each row rebinds with the flag already off.
                homeFragment.historyAdapter.notifyArrayItemRangeChanged(0, homeFragment.historyAdapter.size());
            }
        }
    }
}
