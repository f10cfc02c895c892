/*
 * Handles clicks on the custom settings screen, where most action codes read a preference through
 * AppUtils, store its next value through AppPreferences and refresh the matching label on the
 * activity binding. Booleans flip, the size index steps through the activity's options and wraps,
 * and play speed climbs in steps and wraps. Two actions open dialogs instead of writing a
 * preference. Each writing action sets its label after the write, so the label reflects the stored
 * value.
 */
package app.callback;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.danmu.DialogTask;
import app.danmu.SettingListDialog;
import app.listeners.DialogClickListener;
import app.util.ResourceUtils;
import app.util.AppUtils;
import prefs.AppPreferences;
import event.RefreshEvent;
import layout.SpaceDecoration;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.Objects;

public final class SettingCustomClickListener implements View.OnClickListener {

    public final int action;
    public final SettingCustomActivity activity;

    public SettingCustomClickListener(SettingCustomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // This writes the opposite of the current AppUtils.isAggregatedSearch() value. The
                // label then uses a fresh read taken after the write.
                AppPreferences.put("aggregated_search", !AppUtils.isAggregatedSearch());
                activity.binding.aggregatedSearchText.setText(activity.getSwitchText(AppUtils.isAggregatedSearch()));
                return;
            }
            case 1: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // The list dialog's recycler is set up before the dialog is shown: adapter, fixed
                // size, no item animator, spacing and a one-column grid. The DialogTask is posted
                // to the recycler's queue, so it runs after this handler returns.
                SettingListDialog dialogPicker = new SettingListDialog(activity);
                ((CustomRecyclerView) dialogPicker.binding.recycler).setAdapter(dialogPicker.adapter);
                ((CustomRecyclerView) dialogPicker.binding.recycler).setHasFixedSize(true);
                ((CustomRecyclerView) dialogPicker.binding.recycler).setItemAnimator(null);
                ((CustomRecyclerView) dialogPicker.binding.recycler).addItemDecoration(new SpaceDecoration(1, 16));
                ((CustomRecyclerView) dialogPicker.binding.recycler).setLayoutManager(new GridLayoutManager(dialogPicker.dialog.getContext(), 1));
                ((CustomRecyclerView) dialogPicker.binding.recycler).post(new DialogTask(dialogPicker, 3));
                WindowManager.LayoutParams attributes = dialogPicker.dialog.getWindow().getAttributes();
                // 0 * 0.2f + 0.4f evaluates to 0.4, so the dialog is 40% of screen width, 768 px
                // on a 1920 px screen. Dim amount 0 leaves the screen behind it undimmed.
                attributes.width = (int) (ResourceUtils.getScreenWidth() * (0 * 0.2f + 0.4f));
                dialogPicker.dialog.getWindow().setAttributes(attributes);
                dialogPicker.dialog.getWindow().setDimAmount(0.0f);
                dialogPicker.dialog.show();
                return;
            }
            case 2: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                String szCounty = AppPreferences.getString("county_key", "");

                String olSzCo;
                // Keys of up to 8 characters are shown whole. Longer keys keep only their first
                // and last 4 characters with **** between them, so the 12-character key
                // abcdefghijkl shows as abcd****ijkl.
                if (szCounty.length() <= 8) {
                    olSzCo = szCounty;
                } else {
                    olSzCo = szCounty.substring(0, 4) + "****" + szCounty.substring(szCounty.length() - 4);
                }

                // An empty stored key picks the first fixed message. Any other key picks the
                // second message, with the masked key appended.
                String string = szCounty.isEmpty() ? "\u68c0\u6d4b\u7ed3\u679c\n\nAPI\u5bc6\u94a5\u68c0\u6d4b\u5931\u8d25\uff01\n\n\u5f53\u524d\u5bc6\u94a5\uff1a\u672a\u8bbe\u7f6e" : "\u68c0\u6d4b\u7ed3\u679c\n\n" + "API\u5bc6\u94a5\u68c0\u6d4b\u6210\u529f\uff01\n\n\u5f53\u524d\u5bc6\u94a5\uff1a" + olSzCo;
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, 0).setTitle("\u5929\u6c14\u72b6\u6001\u68c0\u6d4b");
                builder.setMessage(string);

                // The neutral button hands off to DialogClickListener action 1. The positive
                // button has no listener, so clicking it only dismisses the dialog.
                builder.setNeutralButton(com.fsttaf.viq.R.string.setting_weather_test, new DialogClickListener(activity, 1));

                builder.setPositiveButton(com.fsttaf.viq.R.string.dialog_positive, null);
                builder.show();
                return;
            }
            case 3: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                int next = AppUtils.getSize();
                // The index wraps to 0 after the last entry of sizeOptions, so with three options
                // the stored value goes 0, 1, 2, 0.
                if (next == activity.sizeOptions.length - 1) {
                    next = 0;
                } else {
                    next++;
                }
                AppPreferences.put("size", next);

                activity.binding.sizeText.setText(activity.sizeOptions[next]);
                // RefreshEvent(6) is posted on the default EventBus so its subscribers elsewhere
                // can react to the new size.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(6));
                return;
            }
            case 4: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                float playSpeed = AppUtils.getPlaySpeed();
                // Below 2.0 the speed climbs by 0.1, and from 2.0 upward by 1.0, capped at 5.0. At
                // 5.0 or more it wraps to 0.2, so 2.0 goes to 3.0, 4.5 is capped to 5.0 and 5.0
                // goes to 0.2.
                float step = playSpeed >= 2.0f ? 1.0f : 0.1f;
                if (playSpeed >= 5.0f) {
                    playSpeed = 0.2f;
                } else {
                    playSpeed = Math.min(playSpeed + step, 5.0f);
                }

                AppPreferences.put("play_speed", playSpeed);
                activity.binding.speedText.setText(activity.getSpeedText());
                return;
            }
            default: {
                SettingCustomActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // Same flip-then-reread pattern as action 0, applied to the home site lock.
                AppPreferences.put("home_site_lock", !AppUtils.isHomeSiteLock());
                activity.binding.homeSiteLockText.setText(activity.getSwitchText(AppUtils.isHomeSiteLock()));
                return;
            }
        }
    }
}
