/*
 * Builds a list dialog in code. show creates a RecyclerView with a ConfigAdapter over
 * ShowItem.getAll(type) and wraps it in a Material alert dialog titled from setting_config_types.
 * The activity itself serves as the Callback. handleItem deletes an entry from storage and from
 * the adapter, then reloads the settings screen.
 */
package app.danmu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import adapter.ConfigAdapter;
import model.ShowItem;

/**
 * The saved configs of a kind (type): a click hands the entry to the callback to load it, the
 * remove mark deletes it.
 */
public class ConfigDialog {

    /** Told of the chosen entry. */
    public interface Callback {
        void onShowSelected(ShowItem item);
    }

    public final SettingActivity activity;
    public final Callback callback;
    /**
     * Must be set before show. It selects both the entries and the title, so it has to be a valid
     * index into setting_config_types or the array lookup throws.
     */
    public int type;
    public ConfigAdapter adapter;
    public AlertDialog dialog;

    public ConfigDialog(SettingActivity activity) {
        this.activity = activity;
        this.callback = activity;
    }

    public void show() {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ConfigAdapter(this, ShowItem.getAll(type));
        recycler.setAdapter(adapter);
        dialog = new MaterialAlertDialogBuilder(activity).setTitle(activity.getResources().getStringArray(R.array.setting_config_types)[type])
                .setView(recycler).create();
        dialog.show();
    }

    /** Removes an entry from the saved configs and from the list. */
    public void handleItem(ShowItem item) {
        ShowItem.delete(item.getValue(), item.getType());
        // indexOf relies on ShowItem equality. If the item is not found the list is left as it is,
        // but the stored entry is still deleted and the settings are still reloaded.
        int position = adapter.items.indexOf(item);
        if (position >= 0) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
        activity.reloadSetting();
    }
}
