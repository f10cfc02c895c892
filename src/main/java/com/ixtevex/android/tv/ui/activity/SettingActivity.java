/*
 * Lists the current value of each setting beside its row. Each row's click or long click goes to a
 * listener object built with this activity and a kind number, while this class keeps the state and
 * the callbacks those dialogs report to. Config entries come in three kinds (0 sites, 1 live, 2
 * wallpaper) and all go through loadConfig. loadConfig saves the entry, shows a loading state and
 * clears ready until the load reports back through onConfigLoaded. The dialog callbacks store
 * their choice in preferences and end with reloadSetting, so the row texts are read back from
 * storage after each change.
 */
package com.ixtevex.android.tv.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

import app.callback.SettingBackupLongClickListener;
import app.callback.SettingCallback;
import app.callback.SettingClickListener;
import app.callback.SettingItemClickListener;
import app.callback.SettingLongClickListener;
import app.callback.SettingLiveLongClickListener;
import app.callback.SettingRefreshCallback;
import app.config.WallpaperLoader;
import app.danmu.HistoryDialog;
import app.danmu.ConfigDialog;
import app.danmu.SettingSwitchDialog;
import app.danmu.SettingTaskDialog;
import app.danmu.TbsDownloadDialog;
import app.listener.ActionClickListener;
import app.task.DispatchTask;
import app.util.UiMessages;
import app.util.AppUtils;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import entity.HistoryItem;
import event.RefreshEvent;
import config.ConfigRegistry;
import model.ShowItem;
import prefs.AppPreferences;

/**
 * The settings screen: the site, live and wallpaper configs (added, edited, chosen), the layout
 * mode, history size, backend address, cache, backup, X5 kernel and update check, and the ways to
 * the other settings screens.
 */
public class SettingActivity extends BaseActivity implements SettingSwitchDialog.Callback, ConfigDialog.Callback,
        HistoryDialog.Callback, SettingTaskDialog.Callback {

    public Binding binding;
    /** True while no config is loading: the config dialogs open only then. */
    public boolean ready;
    /** The config kind the open dialog edits: 0 sites, 1 live, 2 wallpaper. */
    public int configType;

    @Override
    public ViewBinding inflateBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting, null, false));
    }

    @Override
    public void initViews() {
        reloadSetting();
        // Set only after the first reload has filled the texts; loadConfig clears it again while a
        // load runs.
        ready = true;
        binding.vod.requestFocus();
    }

    @Override
    public void bindListeners() {
        // The same listener class serves different rows through its kind number:
        // SettingItemClickListener gets vod, liveHistory, cache, history, adm, backup and version
        // as kinds 0 to 6.
        binding.vod.setOnClickListener(new SettingItemClickListener(this, 0));
        binding.vod.setOnLongClickListener(new SettingLiveLongClickListener(this, 0));
        binding.live.setOnClickListener(new SettingClickListener(this, 1));
        binding.live.setOnLongClickListener(new SettingBackupLongClickListener(this, 0));
        binding.wall.setOnClickListener(new SettingClickListener(this, 3));
        binding.wall.setOnLongClickListener(new SettingLongClickListener(this, 0));
        binding.liveHistory.setOnClickListener(new SettingItemClickListener(this, 1));
        binding.mode.setOnClickListener(new SettingClickListener(this, 0));
        binding.custom.setOnClickListener(new SettingClickListener(this, 2));
        binding.danmu.setOnClickListener(new SettingClickListener(this, 4));
        binding.player.setOnClickListener(v -> startActivity(new android.content.Intent(this, SettingPlayerActivity.class)));
        binding.theme.setOnClickListener(v -> startActivity(new android.content.Intent(this, ThemeChangeActivity.class)));
        binding.theme.setOnLongClickListener(new SettingLiveLongClickListener(this, 1));
        binding.service.setOnClickListener(new ActionClickListener(this, 3));
        binding.history.setOnClickListener(new SettingItemClickListener(this, 3));
        binding.adm.setOnClickListener(new SettingItemClickListener(this, 4));
        binding.cache.setOnClickListener(new SettingItemClickListener(this, 2));
        binding.cache.setOnLongClickListener(new SettingLongClickListener(this, 2));
        binding.backup.setOnClickListener(new SettingItemClickListener(this, 5));
        binding.backup.setOnLongClickListener(new SettingBackupLongClickListener(this, 1));
        binding.x5.setOnClickListener(v -> new TbsDownloadDialog(this).show());
        binding.version.setOnClickListener(new SettingItemClickListener(this, 6));
        binding.version.setOnLongClickListener(new SettingLongClickListener(this, 1));
    }

    /** The latest used config of a kind, or null. */
    public ShowItem getCurrent(int type) {
        // Returns the first entry that ShowItem.getAll gives for the kind. An empty list gives
        // null, which label turns into an empty text.
        List<ShowItem> items = ShowItem.getAll(type);
        return items.isEmpty() ? null : items.get(0);
    }

    private String label(int type) {
        ShowItem item = getCurrent(type);
        if (item == null) return "";
        // The entry's name is shown when it is set; an entry with an empty name shows its value
        // instead.
        return TextUtils.isEmpty(item.getName()) ? item.getValue() : item.getName();
    }

    /** Shows every setting's current value again. */
    public void reloadSetting() {
        binding.vodText.setText(label(0));
        binding.liveText.setText(label(1));
        binding.wallText.setText(label(2));
        // The stored layout mode is clamped to 0..5 before indexing. A mode of 7 shows entry 5 and
        // a mode of -1 shows entry 0, so setting_mode needs at least six entries.
        binding.modeText.setText(getResources().getStringArray(R.array.setting_mode)[Math.max(0, Math.min(AppUtils.getLayoutMode(), 5))]);
        binding.historyText.setText(String.valueOf(getHistorySize()));
        binding.admText.setText(AppPreferences.getString("adm_url", ""));
        binding.backupText.setText(AppDatabase.getBackupStatus());
        binding.versionText.setText(versionName());
    }

    private String versionName() {
        try {
            // Any failure of the lookup gives an empty version text instead of an exception.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** A config finished loading (or failed): the screen shows it and the home reloads. */
    public static void onConfigLoaded(SettingActivity activity) {
        // Dismisses the loading shown by loadConfig, re-enables the config dialogs, redraws the
        // texts and fires RefreshEvent.config so that listeners elsewhere can reload.
        UiMessages.dismissLoading();
        activity.ready = true;
        activity.reloadSetting();
        RefreshEvent.config();
    }

    /** Loads a config entry of its kind: sites through ConfigRegistry, wallpaper by download, live at once. */
    public void loadConfig(ShowItem item) {
        if (item == null) return;
        // The time is stamped and the entry saved before the load starts, so the entry is stored
        // even when the load then fails.
        item.setTime(System.currentTimeMillis());
        item.save();
        ready = false;
        UiMessages.showLoading(this);
        // Any kind other than 0 and 2, live included, takes the last branch and finishes at once,
        // so its loading indicator is dismissed immediately.
        if (item.getType() == 0) {
            ConfigRegistry.load(item, new SettingCallback(this));
        } else if (item.getType() == 2) {
            // The loader's completion hops to the main thread before it shows the wallpaper and
            // redraws the texts, because the task runs off that thread.
            WallpaperLoader loader = new WallpaperLoader(item, () -> App.postToMainThread(() -> {
                showWallpaper();
                reloadSetting();
            }));
            App.executeAsync(new DispatchTask(loader, new SettingRefreshCallback(this), 13));
            // For wallpaper, ready returns to true as soon as the task is queued; it does not wait
            // for the download.
            ready = true;
        } else {
            onConfigLoaded(this);
        }
    }

    /** The config dialog's result: an empty address is refused, any other is loaded. */
    @Override
    public void onChanged(ShowItem item) {
        // A null item or an empty address calls ShowItem.delete with an empty value for the kind
        // being edited (configType), then warns and redraws; no load starts.
        if (item == null || TextUtils.isEmpty(item.getValue())) {
            ShowItem.delete("", configType);
            UiMessages.showToast(getString(R.string.setting_config_empty));
            reloadSetting();
            return;
        }
        loadConfig(item);
    }

    @Override
    public void onShowSelected(ShowItem item) {
        loadConfig(item);
    }

    /** The number of history records kept (preference history_size). */
    public int getHistorySize() {
        // Falls back to 50 when the preference was never set.
        return AppPreferences.get("history_size", 50);
    }

    /** The row of the history size dialog that holds the current size. */
    public int getHistoryIndex() {
        String[] sizes = getResources().getStringArray(R.array.lists_history_sizes);
        // Compares the size's text with each array entry, and a stored size missing from the array
        // selects row 0. Example: with a size of 50 and "50" as the third entry, the result is 2.
        for (int i = 0; i < sizes.length; i++) if (String.valueOf(getHistorySize()).equals(sizes[i])) return i;
        return 0;
    }

    @Override
    public void onHistorySelected(HistoryItem item) {
        // Stores the chosen item's value; the history text is then redrawn from that preference.
        AppPreferences.put("history_size", item.value);
        reloadSetting();
    }

    /** The backend address typed in the task dialog (preference adm_url). */
    @Override
    public void onTaskInput(String text) {
        // The text is stored exactly as typed, an empty string included, and reloadSetting then
        // shows it in admText.
        AppPreferences.put("adm_url", text);
        reloadSetting();
    }

    /** The storage permission for the backup: granted backs the database up. */
    public void onBackupPermission(boolean granted) {
        // A refused permission does nothing at all: no backup and no toast.
        if (!granted) return;
        App.executeAsync(() -> {
            // The backup runs off the main thread, and its result is carried back to the main
            // thread for the toast and the backup status text.
            boolean done = AppDatabase.backup();
            App.postToMainThread(() -> {
                UiMessages.showToast(getString(done ? R.string.setting_backup_done : R.string.setting_backup_failed));
                reloadSetting();
            });
        });
    }

    /** The views of activity_setting. */
    public static final class Binding implements ViewBinding {
        public final NestedScrollView root;
        public final View vod, live, wall, liveHistory, mode, custom, danmu, player, theme, service, history, adm, cache, backup, x5, version;
        public final TextView vodText, liveText, wallText, modeText, historyText, admText, backupText, versionText;

        public Binding(View view) {
            // The layout's root must be a NestedScrollView, or this cast fails.
            root = (NestedScrollView) view;
            vod = view.findViewById(R.id.vod);
            live = view.findViewById(R.id.live);
            wall = view.findViewById(R.id.wall);
            liveHistory = view.findViewById(R.id.liveHistory);
            mode = view.findViewById(R.id.mode);
            custom = view.findViewById(R.id.custom);
            danmu = view.findViewById(R.id.danmu);
            player = view.findViewById(R.id.player);
            theme = view.findViewById(R.id.theme);
            service = view.findViewById(R.id.service);
            history = view.findViewById(R.id.history);
            adm = view.findViewById(R.id.adm);
            cache = view.findViewById(R.id.cache);
            backup = view.findViewById(R.id.backup);
            x5 = view.findViewById(R.id.x5);
            version = view.findViewById(R.id.version);
            vodText = view.findViewById(R.id.vodText);
            liveText = view.findViewById(R.id.liveText);
            wallText = view.findViewById(R.id.wallText);
            modeText = view.findViewById(R.id.modeText);
            historyText = view.findViewById(R.id.historyText);
            admText = view.findViewById(R.id.admText);
            backupText = view.findViewById(R.id.backupText);
            versionText = view.findViewById(R.id.versionText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
