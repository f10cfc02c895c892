/*
 * The base for the settings pickers. The constructor inflates the layout, sets the title, builds a
 * ModeAdapter from the items and the checked index, and creates the dialog, all at once. As the
 * ModeAdapter.Listener, this object receives the pick in onModeSelected, which runs the subclass's
 * onChoice and only then dismisses. A subclass may override onModeSelected to replace that
 * sequence.
 */
package app.danmu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import adapter.ModeAdapter;
import androidx.viewbinding.ViewBinding;

/**
 * A settings dialog listing options in a list (layout dialog_setting_option); its caller sets up
 * the list and shows {@link #dialog}. A choice is handed to {@link #onChoice(int)}, then the
 * dialog closes.
 */
public abstract class SettingOptionDialog implements ModeAdapter.Listener {

    public final Activity activity;
    public final Binding binding;
    public final ModeAdapter adapter;
    public final AlertDialog dialog;

    /**
     * selected goes to the adapter unchanged, so callers must keep it within the range of the
     * items.
     */
    protected SettingOptionDialog(Activity activity, String title, List<String> items, int selected) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_setting_option, null, false);
        this.binding = new Binding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.recycler));
        this.binding.title.setText(title);
        this.adapter = new ModeAdapter(items, selected, this);
        // The dialog is final and built once, so every show reuses the same dialog and view.
        this.dialog = new MaterialAlertDialogBuilder(activity).setView(view).create();
    }

    @Override
    public void onModeSelected(int position) {
        onChoice(position);
        // Because dismiss follows onChoice, an exception thrown in onChoice leaves the dialog
        // open.
        dialog.dismiss();
    }

    /**
     * Receives the adapter position of the picked row, an index into the items given to the
     * constructor.
     */
    protected abstract void onChoice(int position);

    /** The views of dialog_setting_option; recycler is a CustomRecyclerView. */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView title;
        /**
         * Typed as View, so callers cast it, e.g. to RecyclerView, before setting an adapter or
         * layout manager.
         */
        public final View recycler;

        public Binding(LinearLayout root, TextView title, View recycler) {
            this.root = root;
            this.title = title;
            this.recycler = recycler;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
