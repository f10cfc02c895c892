/*
 * Wraps the live channel banner's root and its two labels: channel name and programme. bind builds
 * the binding from an inflated view.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import androidx.viewbinding.ViewBinding;

/** The live screen's channel banner (layout view_live_info): channel name and current programme. */
public final class LiveInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView name;
    public final TextView programme;

    public LiveInfoBinding(LinearLayout root, TextView name, TextView programme) {
        this.root = root;
        this.name = name;
        this.programme = programme;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LiveInfoBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws. If either id is missing from the
        // layout, the matching field is null.
        return new LiveInfoBinding((LinearLayout) view, view.findViewById(R.id.live_info_name), view.findViewById(R.id.live_info_programme));
    }
}
