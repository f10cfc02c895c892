/*
 * Binds the player's source row: bind looks up the name text under the given root and fails early
 * if it is absent, so a built SourceBinding always has both views.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;

/**
 * The source row included in the player screen (layout_player_source).
 */
public final class SourceBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView sourceName;

    public SourceBinding(LinearLayout root, TextView sourceName) {
        this.root = root;
        this.sourceName = sourceName;
    }

    public static SourceBinding bind(View rootView) {
        // findChildViewById searches the children of rootView, not rootView itself.
        TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.source_name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_name));
        }
        // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new SourceBinding((LinearLayout) rootView, name);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
