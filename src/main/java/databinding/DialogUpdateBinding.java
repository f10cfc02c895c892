/*
 * Holds the update dialog's views: the root, cancel and confirm buttons, description, progress bar
 * and version text, all looked up by the caller before construction.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_update.
 */
public final class DialogUpdateBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView cancel;
    public final TextView confirm;
    public final TextView desc;
    public final ProgressBar progressBar;
    public final TextView version;

    /**
     * Arguments are stored as given, with no null checks, so a missing view fails only when it is
     * used.
     */
    public DialogUpdateBinding(LinearLayout root, TextView cancel, TextView confirm, TextView desc, ProgressBar progressBar, TextView version) {
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.desc = desc;
        this.progressBar = progressBar;
        this.version = version;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
