/*
 * Holds an activity and an AlertDialog that this class never creates. dismissDialog closes it only
 * once something has assigned it.
 */
package app.danmu;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A menu whose entry opens the option dialog (ActionClickListener kind 15).
 */
public class MenuDialog {

    public final Activity activity;
    public AlertDialog dialog;

    public MenuDialog(Activity activity) {
        this.activity = activity;
    }

    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }
}
