/*
 * Lists the activity's renderOptions with the stored "render" index (default 0) checked. A pick
 * saves the new index and mirrors its label in renderText.
 */
package app.danmu;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import java.util.Arrays;

import prefs.AppPreferences;

/**
 * The custom settings' render choice (preference "render", options R.array.setting_render).
 */
public class SettingListDialog extends SettingOptionDialog {

    public final SettingCustomActivity host;

    public SettingListDialog(SettingCustomActivity activity) {
        super(activity, activity.getString(R.string.setting_render), Arrays.asList(activity.renderOptions), AppPreferences.get("render", 0));
        this.host = activity;
    }

    @Override
    protected void onChoice(int position) {
        AppPreferences.put("render", position);
        // The same array feeds the list and this label, so every position has a matching text. The
        // base class closes the dialog after this returns.
        host.binding.renderText.setText(host.renderOptions[position]);
    }
}
