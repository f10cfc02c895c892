/*
 * Handles long presses on several screens, with the action code choosing the target's type and the
 * effect. The effects are opening the live menu, resetting play speed, opening the system caption
 * settings, toggling the reset option, or putting the list behind a HistoryAdapter or KeepAdapter
 * into delete mode. Most actions return true to consume the press, so no ordinary click follows
 * it.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import adapter.HistoryAdapter;
import adapter.KeepAdapter;
import app.danmu.LiveMenuDialog;
import app.util.ResourceUtils;
import app.util.AppUtils;
import prefs.AppPreferences;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingPlayerActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

public final class LongPressActions implements View.OnLongClickListener {

    public final int action;
    public final Object target;

    public LongPressActions(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0: {
                LiveActivity activity = (LiveActivity) target;
                Objects.requireNonNull(activity);
                new LiveMenuDialog(activity).show();
                activity.hideControls();
                return true;
            }
            case 1: {
                SettingCustomActivity activity = (SettingCustomActivity) target;
                Objects.requireNonNull(activity);
                // A long press puts play speed back to 1.0, and the label is refreshed from the
                // stored value.
                AppPreferences.put("play_speed", 1.0f);
                activity.binding.speedText.setText(activity.getSpeedText());
                return true;
            }
            case 2: {
                SettingPlayerActivity activity = (SettingPlayerActivity) target;
                Objects.requireNonNull(activity);
                // When AppUtils.isCaption() is false this returns false, so the long press is
                // left unconsumed.
                if (AppUtils.isCaption()) {
                    activity.startActivity(new Intent("android.settings.CAPTIONING_SETTINGS"));
                }
                return AppUtils.isCaption();
            }
            case 3: {
                VideoActivity activity = (VideoActivity) target;
                Objects.requireNonNull(activity);
                // abs(reset - 1) flips between two values, so 0 becomes 1 and 1 becomes 0. The
                // label is then read from select_reset at the new index.
                AppPreferences.put("reset", Math.abs(AppUtils.getReset() - 1));
                activity.binding.controlsBinding.resetText.setText(ResourceUtils.getStringArray(R.array.select_reset)[AppUtils.getReset()]);
                return true;
            }
            case 4:
                ((HistoryActivity) ((HistoryAdapter) target).listener).adapter.setDeleteMode(true);
                return true;
            default:
                ((KeepActivity) ((KeepAdapter) target).listener).adapter.setDeleteMode(true);
                return true;
        }
    }
}
