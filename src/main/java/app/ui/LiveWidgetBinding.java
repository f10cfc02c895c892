/*
 * Wraps one TextView as a ViewBinding whose root is that view itself, so there are no child views
 * to look up.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The live screen's status message (layout view_live_widget): loading and error notes. */
public final class LiveWidgetBinding implements ViewBinding {
    public final TextView root;

    public LiveWidgetBinding(TextView root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The cast is unchecked, so a view that isn't a TextView throws ClassCastException here.
     */
    public static LiveWidgetBinding bind(View view) {
        return new LiveWidgetBinding((TextView) view);
    }
}
