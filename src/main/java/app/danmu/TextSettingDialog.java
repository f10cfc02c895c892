/*
 * Shows a dialog built from a shared settings binding inflated with the given title. The positive
 * button's click goes to an ActionClickListener of kind 16, which holds this object, and the
 * negative button closes the dialog.
 */
package app.danmu;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listener.ActionClickListener;

/**
 * Asks for a text; it goes to the callback (ActionClickListener kind 16).
 */
public class TextSettingDialog {

    /** Told of the typed text. */
    public interface Callback {
        void onTextInput(String text);
    }

    /**
     * Also used as the builder's context and passed to the binding's inflate.
     */
    public final Activity activity;
    public final Callback callback;
    public final SettingTaskDialog.Binding binding;
    public AlertDialog dialog;

    public TextSettingDialog(Activity activity, int title, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        // Inflated once here, so every later show reuses the same views.
        this.binding = SettingTaskDialog.Binding.inflate(activity, title);
    }

    public void show() {
        // Listeners are set on each show; the negative one reads the dialog field when clicked, so
        // it closes whichever dialog was created last.
        binding.positive.setOnClickListener(new ActionClickListener(this, 16));
        binding.negative.setOnClickListener(v -> dialog.dismiss());
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
        dialog.show();
    }
}
