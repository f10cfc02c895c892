/*
 * Builds the history-size choices from a string array, parsing each label as its integer, and
 * shows them in a RecyclerView inside a dialog. The adapter gets this object, so a row can set
 * entry and call view. view forwards entry, not the int value, to the callback. A host activity
 * that does not implement Callback gets a no-op callback, and picks are then dropped.
 */
package app.danmu;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

import adapter.HistorySizeAdapter;
import app.dialog.DialogBuilder;
import entity.HistoryItem;

/**
 * Picks how many history records are kept. The choices come from {@code R.array.lists_history_sizes};
 * a click hands the choice to the host activity (a {@link Callback}) and closes the dialog.
 */
public class HistoryDialog {

    public interface Callback {
        void onHistorySelected(HistoryItem item);
    }

    /** Applies a chosen value. */
    public interface Applier {
        void apply(int value);
    }

    public final Activity activity;
    public final Callback callback;
    public final HistorySizeAdapter adapter;
    public final HistoryDialog host = this;
    public final Applier view;
    public HistoryItem entry;
    public Dialog dialog;

    public HistoryDialog(Activity activity) {
        this.activity = activity;
        this.callback = activity instanceof Callback ? (Callback) activity : item -> { };
        // The lambda reads entry at call time, so entry must be set before apply runs. The value
        // argument is ignored.
        this.view = value -> callback.onHistorySelected(entry);
        List<HistoryItem> items = new ArrayList<>();
        for (String label : activity.getResources().getStringArray(R.array.lists_history_sizes)) {
            // Integer.parseInt throws NumberFormatException for any array entry that is not a
            // plain integer, so the constructor fails on such an array.
            items.add(new HistoryItem(Integer.parseInt(label), label));
        }
        this.adapter = new HistorySizeAdapter(this, items);
    }

    public void show() {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        // A new dialog is built on every show and replaces the stored one. The previous instance
        // is not dismissed here.
        dialog = new DialogBuilder(activity, 0).title(R.string.history_size_title).setView(recycler).create();
        dialog.show();
        // Scrolls after show so the list is attached. A negative selected is clamped to row 0.
        recycler.scrollToPosition(Math.max(adapter.selected, 0));
    }
}
