/*
 * Lists the layout modes from a string array in a single-choice dialog. Picking a row records it,
 * closes the dialog and starts ThemeChangeActivity.
 */
package app.danmu;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

/**
 * The user centre's theme entry: the layout modes with the current one selected; a choice opens
 * the theme picker (ThemeChangeActivity), where it is confirmed.
 */
public class ThemeDialog {

    /** The selected row. */
    public static final class Adapter {
        /**
         * An int field starts at 0, so the first row is checked until a pick or other code changes
         * it.
         */
        public int selected;
    }

    public final UserActivity activity;
    public final Adapter adapter = new Adapter();
    public AlertDialog dialog;

    public ThemeDialog(UserActivity activity) {
        this.activity = activity;
    }

    public void show() {
        // Builds a new dialog on every call; the checked row comes from adapter.selected at that
        // moment.
        dialog = new MaterialAlertDialogBuilder(activity).setTitle(R.string.setting_mode)
                .setSingleChoiceItems(activity.getResources().getStringArray(R.array.setting_mode), adapter.selected, (d, which) -> {
                    // Stored before dismissing so that a later show on this instance checks the
                    // same row.
                    adapter.selected = which;
                    d.dismiss();
                    // Started with the activity as context.
                    activity.startActivity(new Intent(activity, ThemeChangeActivity.class));
                }).show();
    }
}
