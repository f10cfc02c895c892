/*
 * Loads the type-0 ShowItem list and labels each entry by its name, or by its value when the name
 * is null or empty. The labels go to the shared option dialog with row 0 checked. onChoice stamps
 * the picked item with the current time, saves it and raises a config refresh.
 */
package app.danmu;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import java.util.ArrayList;
import java.util.List;

import event.RefreshEvent;

/**
 * Picks one of the saved site configs (type 0 entries); the chosen one becomes the latest used and
 * the home reloads. With no saved config the caller does not show it.
 */
public class SettingChoiceDialog extends SettingOptionDialog {

    public final List<model.ShowItem> entries;

    public SettingChoiceDialog(SettingCustomActivity activity) {
        // The list is fetched once and kept in entries, so labels and click positions stay aligned
        // by index.
        this(activity, model.ShowItem.getAll(0));
    }

    private SettingChoiceDialog(SettingCustomActivity activity, List<model.ShowItem> entries) {
        // Row 0 is checked on open whatever config is currently in use.
        super(activity, activity.getString(R.string.setting_config_choice), labels(entries), 0);
        this.entries = entries;
    }

    private static List<String> labels(List<model.ShowItem> entries) {
        List<String> labels = new ArrayList<>();
        for (model.ShowItem item : entries) labels.add(item.getName() == null || item.getName().isEmpty() ? item.getValue() : item.getName());
        return labels;
    }

    @Override
    protected void onChoice(int position) {
        model.ShowItem item = entries.get(position);
        item.setTime(System.currentTimeMillis());
        item.save();
        RefreshEvent.config();
    }
}
