/*
 * Reuses SettingTaskDialog's input layout with a title and positive listener supplied by the
 * caller. show adds the editor-action handler, makes the negative button dismiss, and opens a
 * fresh dialog.
 */
package app.danmu;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A text input whose keyboard "done" presses its positive button (EditorActionHandler).
 */
public class TextInputDialog {

    public final Activity activity;
    public final SettingTaskDialog.Binding binding;
    public AlertDialog dialog;

    public TextInputDialog(Activity activity, int title, android.view.View.OnClickListener positive) {
        this.activity = activity;
        this.binding = SettingTaskDialog.Binding.inflate(activity, title);
        // The positive listener belongs to the caller and is set once here. This class never
        // dismisses on the positive button.
        binding.positive.setOnClickListener(positive);
    }

    public void show() {
        ((android.widget.TextView) binding.input).setOnEditorActionListener(new EditorActionHandler(this, 2));
        // The lambda reads dialog when clicked, after the assignment below, so it dismisses the
        // dialog currently shown.
        binding.negative.setOnClickListener(v -> dialog.dismiss());
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
        dialog.show();
    }
}
