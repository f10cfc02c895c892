/*
 * Inflates the switch layout in the constructor and uses the activity itself as the callback.
 * Callers set type, and optionally longClick, before show. show asks the activity for its current
 * entry of that type; on a long press with an entry present, it switches to edit mode and prefills
 * both fields. It then titles the dialog from the type, wires the three buttons to the shared
 * listener classes, builds the Material dialog and focuses the address field.
 */
package app.danmu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import app.listener.ActionClickListener;
import app.listener.DialogClickListener;
import app.listener.DispatchClickListener;
import androidx.viewbinding.ViewBinding;
import model.ShowItem;

/**
 * Adds a config entry of a kind (type 0 sites, 1 live, 2 wallpaper) by name and address, or, opened
 * by a long press, edits the current one; the result goes to the callback (DispatchClickListener
 * kind 14).
 */
public class SettingSwitchDialog {

    /** Told of the entry that was saved (or looked up). */
    public interface Callback {
        void onChanged(ShowItem item);
    }

    public final SettingActivity activity;
    public final Callback callback;
    public final Binding binding;
    /**
     * Indexes R.array.setting_config_types for the title, so it must stay within that array, e.g.
     * 0..2.
     */
    public int type;
    /** Opened by a long press: the current entry is edited. */
    public boolean longClick;
    /**
     * Set only by show, and only when a long press found a current entry. Otherwise it stays
     * false.
     */
    public boolean editing;
    /**
     * The address shown on opening in edit mode. It stays empty when adding.
     */
    public String originalValue = "";
    public AlertDialog dialog;

    public SettingSwitchDialog(SettingActivity activity) {
        this.activity = activity;
        // This assignment compiles only because SettingActivity implements Callback.
        this.callback = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_setting_switch, null, false);
        this.binding = new Binding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.nameInput),
                view.findViewById(R.id.valueInput), view.findViewById(R.id.storage), view.findViewById(R.id.positive),
                view.findViewById(R.id.negative));
    }

    public void show() {
        ShowItem current = activity.getCurrent(type);
        // A long press with no current entry falls back to adding: the fields stay blank and
        // editing stays false.
        if (longClick && current != null) {
            editing = true;
            originalValue = current.getValue();
            binding.nameInput.setText(current.getName());
            binding.valueInput.setText(originalValue);
        }
        // A type outside the array throws ArrayIndexOutOfBoundsException here, after the fields
        // may already have been filled.
        binding.title.setText(activity.getResources().getStringArray(R.array.setting_config_types)[type]);
        binding.positive.setOnClickListener(new DispatchClickListener(this, 14));
        binding.negative.setOnClickListener(new DialogClickListener(this, 8));
        binding.storage.setOnClickListener(new ActionClickListener(this, 10));
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
        dialog.show();
        // Focus is requested after show so the view is in a window. Typing then starts in the
        // address field.
        binding.valueInput.requestFocus();
    }

    /** The views of dialog_setting_switch. */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView title;
        public final EditText nameInput;
        public final EditText valueInput;
        public final TextView storage;
        public final TextView positive;
        public final TextView negative;

        public Binding(LinearLayout root, TextView title, EditText nameInput, EditText valueInput, TextView storage, TextView positive, TextView negative) {
            this.root = root;
            this.title = title;
            this.nameInput = nameInput;
            this.valueInput = valueInput;
            this.storage = storage;
            this.positive = positive;
            this.negative = negative;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
