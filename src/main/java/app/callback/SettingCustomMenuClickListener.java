/*
 * Handles a second set of clicks on the custom settings screen. Most actions read a preference
 * through AppUtils, store the next value with AppPreferences and show the matching entry from one
 * of the activity's option arrays. Actions 0 and 4 instead build a picker dialog, set up its
 * recycler and then open it. Index settings wrap to 0 after the last entry of their array.
 */
package app.callback;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.danmu.SettingChoiceDialog;
import app.danmu.SettingGridDialog;
import app.util.ResourceUtils;
import app.util.AppUtils;
import prefs.AppPreferences;
import app.danmu.DialogTask;
import layout.SpaceDecoration;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.Objects;

public final class SettingCustomMenuClickListener implements View.OnClickListener {

    public final int action;
    public final SettingCustomActivity activity;

    public SettingCustomMenuClickListener(SettingCustomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action codes fix the behaviour: 0 grid dialog, 1 ad toggle, 2 config cache, 3 player UI,
        // 4 choice dialog, 5 fullscreen menu key, and any other value the small window back key.
        switch (action) {
            case 0: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                SettingGridDialog gridDialog = new SettingGridDialog(activity);
                ((CustomRecyclerView) gridDialog.binding.recycler).setAdapter(gridDialog.adapter);
                ((CustomRecyclerView) gridDialog.binding.recycler).setHasFixedSize(true);
                ((CustomRecyclerView) gridDialog.binding.recycler).setItemAnimator(null);
                ((CustomRecyclerView) gridDialog.binding.recycler).addItemDecoration(new SpaceDecoration(3, 16));
                ((CustomRecyclerView) gridDialog.binding.recycler).setLayoutManager(new GridLayoutManager(gridDialog.dialog.getContext(), 3));
                ((CustomRecyclerView) gridDialog.binding.recycler).post(new DialogTask(gridDialog, 9));
                WindowManager.LayoutParams attributes = gridDialog.dialog.getWindow().getAttributes();
                // 2 * 0.2f + 0.4f is 0.8, so the grid dialog is 80% of screen width, about 1536 px
                // on a 1920 px screen.
                attributes.width = (int) (ResourceUtils.getScreenWidth() * (2 * 0.2f + 0.4f));
                gridDialog.dialog.getWindow().setAttributes(attributes);
                gridDialog.dialog.getWindow().setDimAmount(0.0f);
                gridDialog.dialog.show();
                return;
            }
            case 1: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // This writes the opposite of AppUtils.isRemoveAd(). The label then uses a
                // read taken after the write.
                AppPreferences.put("remove_ad", !AppUtils.isRemoveAd());
                activity.binding.removeAdText.setText(activity.getSwitchText(AppUtils.isRemoveAd()));
                return;
            }
            case 2: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                int next = AppUtils.getConfigCache();
                // The length of configCacheOptions sets the cycle: with four entries the index
                // goes 0, 1, 2, 3, 0.
                if (next == activity.configCacheOptions.length - 1) {
                    next = 0;
                } else {
                    next++;
                }
                AppPreferences.put("config_cache", next);

                // The label comes from the same array at the new index, so the array's order must
                // match the stored values.
                activity.binding.configCacheText.setText(activity.configCacheOptions[next]);
                return;
            }
            case 3: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // Toggles between 0 and 1, and any stored value other than 0 becomes 0.
                int next = AppUtils.getPlayerUi() == 0 ? 1 : 0;

                // Unlike the other index settings this one ignores the length of playerUiOptions,
                // so only entries 0 and 1 are ever reached.
                AppPreferences.put("player_ui", next);

                activity.binding.playerUiText.setText(activity.playerUiOptions[next]);
                return;
            }
            case 4: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                SettingChoiceDialog choiceDialog = new SettingChoiceDialog(activity);
                ((CustomRecyclerView) choiceDialog.binding.recycler).setAdapter(choiceDialog.adapter);
                ((CustomRecyclerView) choiceDialog.binding.recycler).setHasFixedSize(true);
                ((CustomRecyclerView) choiceDialog.binding.recycler).setItemAnimator(null);
                ((CustomRecyclerView) choiceDialog.binding.recycler).addItemDecoration(new SpaceDecoration(1, 16));
                ((CustomRecyclerView) choiceDialog.binding.recycler).setLayoutManager(new GridLayoutManager(choiceDialog.dialog.getContext(), 1));
                ((CustomRecyclerView) choiceDialog.binding.recycler).post(new DialogTask(choiceDialog, 5));
                // The dialog is shown only when choiceDialog.adapter.getItemCount() is non-zero. Otherwise it
                // is built but never shown.
                if (choiceDialog.adapter.getItemCount() != 0) {
                    WindowManager.LayoutParams attributes2 = choiceDialog.dialog.getWindow().getAttributes();
                    // This dialog uses a fixed 0.4 width factor, 768 px on a 1920 px screen.
                    attributes2.width = (int) (ResourceUtils.getScreenWidth() * 0.4f);
                    choiceDialog.dialog.getWindow().setAttributes(attributes2);
                    choiceDialog.dialog.getWindow().setDimAmount(0.0f);
                    choiceDialog.dialog.show();
                    return;
                }
                return;
            }
            case 5: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                int next = AppUtils.getFullscreenMenuKey();
                // Same wrap rule as config cache, driven by fullscreenMenuKeyOptions.
                if (next == activity.fullscreenMenuKeyOptions.length - 1) {
                    next = 0;
                } else {
                    next++;
                }
                AppPreferences.put("fullscreen_menu_key", next);

                activity.binding.fullscreenMenuKeyText.setText(activity.fullscreenMenuKeyOptions[next]);
                return;
            }
            default: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                int next = AppUtils.getSmallWindowBackKey();
                // Same wrap rule, driven by smallWindowBackKeyOptions. This branch also serves
                // every action code above 5.
                if (next == activity.smallWindowBackKeyOptions.length - 1) {
                    next = 0;
                } else {
                    next++;
                }
                AppPreferences.put("small_window_back_key", next);

                activity.binding.smallWindowBackKeyText.setText(activity.smallWindowBackKeyOptions[next]);
            }
        }
    }
}
