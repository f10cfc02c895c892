/*
 * Wraps the live control bar's root and its info label. bind builds the binding from an inflated
 * view.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import androidx.viewbinding.ViewBinding;

/** The live screen's control bar (layout view_live_control): a menu label that also shows player info. */
public final class LiveControlBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView info;

    public LiveControlBinding(LinearLayout root, TextView info) {
        this.root = root;
        this.info = info;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LiveControlBinding bind(View view) {
        // The view must be a LinearLayout or the cast throws. A missing id leaves info null.
        return new LiveControlBinding((LinearLayout) view, view.findViewById(R.id.live_control_info));
    }
}
