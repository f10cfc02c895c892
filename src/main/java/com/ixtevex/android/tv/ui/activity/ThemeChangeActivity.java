/*
 * Lets the user pick a home layout and a player style. The two choices are held in int fields and
 * saved through AppUtils and AppPreferences. createBinding inflates the layout and sets binding,
 * and initViews and bindListeners both use that field, so it must run first. initViews loads the
 * stored modes and highlights the matching buttons. A home layout change is saved at once and then
 * a restart prompt is shown, while a player style change is saved and applies on the next
 * playback.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.callback.Callback;

import base.BaseActivity;
import app.callback.ConfirmDialogClickListener;
import app.callback.ThemeChangeClickListener;
import app.callback.ThemeOptionClickListener;
import app.callback.ThemeSelectClickListener;
import databinding.ActivityThemeChangeBinding;
import app.listeners.DialogClickListener;
import prefs.AppPreferences;
import app.util.AppUtils;

public class ThemeChangeActivity extends BaseActivity {
    public static final int DEFAULT_UI = 0;
    public ActivityThemeChangeBinding binding;
    /**
     * Home layout index from 0 to 5, with labels given by getUiName; initViews replaces the
     * default with the stored mode.
     */
    public int selectedUi = 0;
    /**
     * Index into uiNames, so only 0 and 1 are meaningful here; initViews replaces the default with
     * the stored player style.
     */
    public int selectedPlayerUi = 1;
    /**
     * Player style labels, original and transparent, indexed by selectedPlayerUi in the dialogs.
     */
    public String[] uiNames = {"原始UI", "透明UI"};

    /**
     * The root is inflated without a parent and later cast to NestedScrollView, so the layout's
     * root must be that type or the cast fails.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(com.fsttaf.viq.R.layout.activity_theme_change, null, false);
        // id always holds the view being looked up. When a lookup returns null, the exception
        // below names that exact view, and the nesting stops at the first one that is missing.
        int id = com.fsttaf.viq.R.id.buttonFeature1;
        TextView buttonFeature1 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonFeature1);
        if (buttonFeature1 != null) {
            id = com.fsttaf.viq.R.id.buttonFeature2;
            TextView buttonFeature2 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonFeature2);
            if (buttonFeature2 != null) {
                id = com.fsttaf.viq.R.id.buttonFeature3;
                TextView buttonFeature3 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonFeature3);
                if (buttonFeature3 != null) {
                    id = com.fsttaf.viq.R.id.buttonFeature4;
                    TextView buttonFeature4 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonFeature4);
                    if (buttonFeature4 != null) {
                        id = com.fsttaf.viq.R.id.buttonFeature5;
                        TextView buttonFeature5 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonFeature5);
                        if (buttonFeature5 != null) {
                            id = com.fsttaf.viq.R.id.buttonFeature6;
                            TextView buttonFeature6 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonFeature6);
                            if (buttonFeature6 != null) {
                                id = com.fsttaf.viq.R.id.buttonPlayerUI1;
                                TextView buttonPlayerUI1 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonPlayerUI1);
                                if (buttonPlayerUI1 != null) {
                                    id = com.fsttaf.viq.R.id.buttonPlayerUI2;
                                    TextView buttonPlayerUI2 = (TextView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.buttonPlayerUI2);
                                    if (buttonPlayerUI2 != null) {
                                        // Assigns the field as well as returning it, because every
                                        // other method reads binding.
                                        return binding = new ActivityThemeChangeBinding((NestedScrollView) view,
                                                buttonFeature1, buttonFeature2, buttonFeature3, buttonFeature4,
                                                buttonFeature5, buttonFeature6, buttonPlayerUI1, buttonPlayerUI2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, if buttonFeature3 is absent, id still
        // holds buttonFeature3 and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Gives the first layout button the initial focus for D-pad navigation.
        this.binding.buttonFeature1.requestFocus();
        // The stored values are loaded before painting, so the highlighted buttons show what is
        // saved rather than the field defaults.
        this.selectedUi = AppUtils.getLayoutMode();
        this.selectedPlayerUi = AppUtils.getPlayerUi();
        this.updateUiSelection();
        this.updatePlayerUiSelection();
    }

    @Override
    public final void bindListeners() {
        // Six layout buttons and two player buttons share three listener classes; each listener
        // gets this activity and an int. Both player buttons are given index 2.
        this.binding.buttonFeature1.setOnClickListener(new ThemeOptionClickListener(this, 0));
        this.binding.buttonFeature2.setOnClickListener(new ThemeSelectClickListener(this, 0));
        this.binding.buttonFeature3.setOnClickListener(new ThemeChangeClickListener(this, 0));
        this.binding.buttonFeature4.setOnClickListener(new ThemeOptionClickListener(this, 1));
        this.binding.buttonFeature5.setOnClickListener(new ThemeSelectClickListener(this, 1));
        this.binding.buttonFeature6.setOnClickListener(new ThemeChangeClickListener(this, 1));
        this.binding.buttonPlayerUI1.setOnClickListener(new ThemeOptionClickListener(this, 2));
        this.binding.buttonPlayerUI2.setOnClickListener(new ThemeSelectClickListener(this, 2));
    }

    /**
     * Highlights the one layout button that matches selectedUi. Buttons 1 to 6 map to indices 0,
     * 1, 3, 4, 2, 5, so selectedUi 2 highlights buttonFeature5. An index outside 0 to 5 leaves
     * every button unselected.
     */
    public final void updateUiSelection() {
        this.binding.buttonFeature1.setSelected(this.selectedUi == 0);
        this.binding.buttonFeature2.setSelected(this.selectedUi == 1);
        this.binding.buttonFeature3.setSelected(this.selectedUi == 3);
        this.binding.buttonFeature4.setSelected(this.selectedUi == 4);
        this.binding.buttonFeature5.setSelected(this.selectedUi == 2);
        this.binding.buttonFeature6.setSelected(this.selectedUi == 5);
    }

    /**
     * Only values 0 and 1 highlight a button; any other value clears both.
     */
    public final void updatePlayerUiSelection() {
        this.binding.buttonPlayerUI1.setSelected(this.selectedPlayerUi == 0);
        this.binding.buttonPlayerUI2.setSelected(this.selectedPlayerUi == 1);
    }

    /**
     * Gives the display label of a layout index for the dialogs; any index outside 0 to 5 gets the
     * unknown label.
     */
    public final String getUiName(int uiIndex) {
        switch (uiIndex) {
            case 0:
                return "大海报UI";
            case 1:
                return "小海报UI";
            case 2:
                return "无海报UI";
            case 3:
                return "简约UI";
            case 4:
                return "宫格UI";
            case 5:
                return "综合UI";
            default:
                return "未知UI";
        }
    }

    /**
     * Compares with the stored layout, not the screen. When they differ, the choice is saved
     * before the dialog appears, so the negative button does not undo it.
     */
    public final void confirmUiChange() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder;
        if (selectedUi != AppUtils.getLayoutMode()) {
            AppUtils.setHomeUi(selectedUi);
            // Layout 0 turns auto-save on and layout 1 turns it off; layouts 2 to 5 leave the
            // auto-save setting as it was.
            if (selectedUi == 0) {
                AppUtils.setAutoSave(true);
            } else if (selectedUi == 1) {
                AppUtils.setAutoSave(false);
            }
            // A theme argument of 0 makes the builder use the context's default dialog theme.
            com.google.android.material.dialog.MaterialAlertDialogBuilder restartDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0);
            restartDialog.setTitle(com.fsttaf.viq.R.string.dialog_restart_app);
            restartDialog.setMessage(com.fsttaf.viq.R.string.dialog_restart_app_tip);
            builder = restartDialog.setNegativeButton(com.fsttaf.viq.R.string.dialog_negative, null)
                    .setPositiveButton(com.fsttaf.viq.R.string.dialog_positive, new DialogClickListener(this, 2));
        } else {
            // The choice already matches the stored layout, so nothing is written and only an
            // informational dialog with the layout's name is shown.
            builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0).setTitle("提示");
            builder.setMessage("当前已经是" + getUiName(selectedUi) + "，无需切换");
            builder.setPositiveButton(com.fsttaf.viq.R.string.dialog_positive, null);
        }
        builder.show();
    }

    /**
     * Same flow as confirmUiChange, except that a direct switch between layouts 0 and 2 first
     * stores layout 1 and then stores the final choice.
     */
    public final void confirmUiChangeWithDefault() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder;
        if (selectedUi != AppUtils.getLayoutMode()) {
            // 在 0 与 2 之间切换时先切到 1
            int currentUi = AppUtils.getLayoutMode();
            // Example: from 0 to 2, layout 1 is stored and auto-save turned off, then 2 is stored
            // and auto-save stays off. From 2 to 0, layout 1 is stored, then 0, and auto-save ends
            // on.
            if ((currentUi == 0 && selectedUi == 2) || (currentUi == 2 && selectedUi == 0)) {
                AppUtils.setHomeUi(1);
                if (currentUi == 0) {
                    AppUtils.setAutoSave(false);
                }
            }

            AppUtils.setHomeUi(selectedUi);
            if (selectedUi == 0) {
                AppUtils.setAutoSave(true);
            } else if (selectedUi == 1) {
                AppUtils.setAutoSave(false);
            }
            com.google.android.material.dialog.MaterialAlertDialogBuilder restartDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0);
            restartDialog.setTitle(com.fsttaf.viq.R.string.dialog_restart_app);
            restartDialog.setMessage(com.fsttaf.viq.R.string.dialog_restart_app_tip);
            // Differs from confirmUiChange only in the positive button's listener class.
            builder = restartDialog.setNegativeButton(com.fsttaf.viq.R.string.dialog_negative, null)
                    .setPositiveButton(com.fsttaf.viq.R.string.dialog_positive, new ConfirmDialogClickListener(this, 2));
        } else {
            builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0).setTitle("提示");
            builder.setMessage("当前已经是" + getUiName(selectedUi) + "，无需切换");
            builder.setPositiveButton(com.fsttaf.viq.R.string.dialog_positive, null);
        }
        builder.show();
    }

    /**
     * The player style is written straight to AppPreferences under "player_ui" with no restart
     * prompt. When it matches the stored style, nothing is written.
     */
    public final void showPlayerUiDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder;
        String message;
        if (selectedPlayerUi != AppUtils.getPlayerUi()) {
            AppPreferences.put("player_ui", selectedPlayerUi);
            builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0).setTitle("播放界面已更新");
            // Indexes uiNames directly, so selectedPlayerUi must be 0 or 1 here.
            message = "已应用" + uiNames[selectedPlayerUi] + "播放风格，下次播放时生效";
        } else {
            builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0).setTitle("提示");
            message = "当前已经是" + uiNames[selectedPlayerUi] + "播放风格";
        }
        builder.setMessage(message);
        builder.setPositiveButton(com.fsttaf.viq.R.string.dialog_positive, null);
        builder.show();
    }

    /**
     * Relaunches through the package's launch intent with CLEAR_TOP and NEW_TASK, then finishes
     * this activity and ends the process, so no in-memory state carries into the new start.
     */
    public final void restartApp() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        System.exit(0); // 退出当前重启的app
    }
}
