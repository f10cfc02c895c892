/*
 * Shows options as a single-choice list with value checked. Each tap stores its index in value
 * before anything else reacts.
 */
package app.danmu;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Offers options; the chosen value goes to the callback (ActionClickListener kind 14). enabled
 * opens it with its buttons usable.
 */
public class OptionDialog {

    /** Told of the chosen value. */
    public interface Callback {
        void onChoice(int value);
    }

    public final Activity activity;
    public Callback callback;
    public String[] options = new String[0];
    public boolean enabled;
    public int value;
    public AlertDialog dialog;

    public OptionDialog(Activity activity) {
        this.activity = activity;
        // Hosts that do not implement Callback get a no-op, so callback is never null.
        this.callback = activity instanceof Callback ? (Callback) activity : v -> { };
    }

    public void show() {
        // options and value must be set before show. A value of -1 checks no row. The dialog is
        // rebuilt on every call.
        dialog = new MaterialAlertDialogBuilder(activity).setSingleChoiceItems(options, value, (d, which) -> {
            value = which;
            // The listener is invoked directly with a null view, not from a real click. When
            // enabled is false, a tap only moves the check.
            if (enabled) new app.listener.ActionClickListener(this, 14).onClick(null);
        }).create();
        dialog.show();
    }
}
