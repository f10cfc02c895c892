/*
 * Lists the activity's channel group names in a Material dialog. A tap wraps the chosen group and
 * its index in a LiveItem and passes it to the activity's onLiveClick.
 */
package app.danmu;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import java.util.List;

import model.EpisodeGroup;
import model.LiveItem;

/** The live screen's menu: the source's channel groups; choosing one opens it in the lists. */
public class LiveMenuDialog {
    private final LiveActivity activity;

    public LiveMenuDialog(LiveActivity activity) {
        this.activity = activity;
    }

    public void show() {
        List<EpisodeGroup> groups = activity.getGroups();
        // Names are copied by index, so the click's which maps straight back to groups.get(which).
        // The lambda captures groups, so the list must not change while the dialog is open.
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) names[i] = groups.get(i).getName();
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.live_groups)
                .setItems(names, (d, which) -> activity.onLiveClick(new LiveItem(groups.get(which), which)))
                .create();
        dialog.show();
    }
}
