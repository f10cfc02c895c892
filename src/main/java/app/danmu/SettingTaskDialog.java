/*
 * Builds the input layout in the constructor, titled with the backend string, and uses the
 * activity as the callback. show fills the field with the saved adm_url (empty if unset) and
 * attaches an EditorActionHandler so the keyboard action can submit. It then wires the two buttons
 * and shows a fresh Material dialog. Binding.inflate is shared: TextInputDialog builds the same
 * layout through it.
 */
package app.danmu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import androidx.viewbinding.ViewBinding;
import prefs.AppPreferences;

/**
 * Asks for the backend address (preference adm_url); the typed text goes to the callback
 * (ActionClickListener kind 12), cancel closes (DispatchClickListener kind 19).
 */
public class SettingTaskDialog {

    /** Told of the typed text. */
    public interface Callback {
        void onTaskInput(String text);
    }

    public final Callback callback;
    public final Binding binding;
    public AlertDialog dialog;
    private final SettingActivity activity;

    public SettingTaskDialog(SettingActivity activity) {
        this.activity = activity;
        // This assignment compiles only because SettingActivity implements this Callback.
        this.callback = activity;
        this.binding = Binding.inflate(activity, R.string.setting_adm);
    }

    public void show() {
        ((TextView) binding.input).setText(AppPreferences.getString("adm_url", ""));
        ((TextView) binding.input).setOnEditorActionListener(new EditorActionHandler(this, 1));
        binding.positive.setOnClickListener(new ActionClickListener(this, 12));
        binding.negative.setOnClickListener(new DispatchClickListener(this, 19));
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
        dialog.show();
        // Focus is requested after show so the view is attached to the dialog's window.
        binding.input.requestFocus();
    }

    /** The views of dialog_setting_input (input is a CustomEditText). */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView title;
        /**
         * Typed as View, so callers cast it before any text call.
         */
        public final View input;
        public final TextView positive;
        public final TextView negative;

        public Binding(LinearLayout root, TextView title, View input, TextView positive, TextView negative) {
            this.root = root;
            this.title = title;
            this.input = input;
            this.positive = positive;
            this.negative = negative;
        }

        /** Inflates dialog_setting_input with the given title. */
        public static Binding inflate(android.app.Activity activity, int title) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_setting_input, null, false);
            Binding binding = new Binding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.input),
                    view.findViewById(R.id.positive), view.findViewById(R.id.negative));
            // title is a string resource id that setText(int) resolves, so a number that is not a
            // resource throws Resources.NotFoundException.
            binding.title.setText(title);
            return binding;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
