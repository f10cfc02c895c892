/*
 * Binding for the loading dialog layout. inflate casts the unattached root straight to
 * ProgressBar, so the layout must have no wrapping container.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.fsttaf.viq.R;

import common.ProgressBinding;

/** The binding of dialog_progress, the loading dialog's lone ProgressBar (a {@link ProgressBinding}). */
public final class DialogProgressBinding extends ProgressBinding {

    public DialogProgressBinding(ProgressBar rootView) {
        // The bar itself is handed to ProgressBinding as its root view.
        super(rootView, 0);
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater) {
        return new DialogProgressBinding((ProgressBar) inflater.inflate(R.layout.dialog_progress, null, false));
    }
}
