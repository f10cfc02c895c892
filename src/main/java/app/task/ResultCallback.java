/*
 * Permission callback bound to a target by an int kind. For kind 14 with every permission granted,
 * it pre-fills the dialog's input with a file address at the storage root.
 */
package app.task;

import android.os.Environment;

import java.util.List;

import app.danmu.SettingSwitchDialog;
import app.permission.PermissionRequest;

/**
 * A permission result bound to a target by kind. 14: the config entry dialog, which then offers a
 * local file address (file://...) to complete.
 */
public final class ResultCallback implements PermissionRequest.Callback {

    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
        // Other kinds and partial grants do nothing.
        if (kind == 14 && allGranted) {
            SettingSwitchDialog dialog = (SettingSwitchDialog) target;
            String path = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            dialog.binding.valueInput.setText(path);
            // The cursor goes to the end, so the user types straight after the slash.
            dialog.binding.valueInput.setSelection(path.length());
        }
    }
}
