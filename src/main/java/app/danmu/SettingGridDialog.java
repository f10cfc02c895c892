/*
 * Shows the activity's scaleOptions with the stored "scale" preference (default 0) checked. A pick
 * saves the index and shows its label in the activity's scale text.
 */
package app.danmu;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import java.util.Arrays;

import prefs.AppPreferences;

/**
 * The custom settings' picture scale choice (preference "scale", options R.array.setting_scale),
 * three to a row.
 */
public class SettingGridDialog extends SettingOptionDialog {

    public final SettingCustomActivity host;

    public SettingGridDialog(SettingCustomActivity activity) {
        super(activity, activity.getString(R.string.setting_scale), Arrays.asList(activity.scaleOptions), AppPreferences.get("scale", 0));
        this.host = activity;
    }

    @Override
    protected void onChoice(int position) {
        AppPreferences.put("scale", position);
        // position indexes scaleOptions, the same array the list was built from, so the label
        // always matches the picked row.
        host.binding.scaleText.setText(host.scaleOptions[position]);
    }
}
