/*
 * The constructor inflates the restore layout, keeps its two button views in Binding and builds
 * the dialog inherited from ConfirmDialog up front. The object registers itself as the
 * ConfirmDialog callback, so the confirmation logic lives in onConfirm here. onConfirm reports the
 * outcome with a toast either way.
 */
package app.danmu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.db.AppDatabase;

import app.dialog.DialogBuilder;
import app.util.UiMessages;
import event.RefreshEvent;

/**
 * Offers to restore the database from its backup file. Yes restores it and asks the screens to
 * reload; No only closes the dialog. The caller wires the two buttons.
 */
public class RestoreDialog extends ConfirmDialog implements ConfirmDialog.Callback {

    /**
     * Holds the inflated root and its two buttons. The constructor is package-private, so only
     * code in this package builds one.
     */
    public static final class Binding implements ViewBinding {
        public final View root;
        public final View positive;
        public final View negative;

        Binding(View root, TextView positive, TextView negative) {
            this.root = root;
            this.positive = positive;
            this.negative = negative;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public final Activity activity;
    public final Binding binding;

    public RestoreDialog(Activity activity) {
        this.activity = activity;
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_restore, null, false);
        this.binding = new Binding(root, root.findViewById(R.id.positive), root.findViewById(R.id.negative));
        // Sets the inherited dialog and callback fields. With callback set to this object,
        // whatever ConfirmDialog calls onConfirm on reaches the override below.
        this.dialog = new DialogBuilder(activity, 0).setView(root).create();
        this.callback = this;
    }

    @Override
    public void onConfirm() {
        // restore reports success as a boolean. Only on success are the config and video refresh
        // events raised, config first.
        if (AppDatabase.restore()) {
            UiMessages.showToast(activity.getString(R.string.restore_done));
            RefreshEvent.config();
            RefreshEvent.video();
        } else {
            // On failure no refresh is raised, so the screens keep their current data.
            UiMessages.showToast(activity.getString(R.string.restore_fail));
        }
    }
}
