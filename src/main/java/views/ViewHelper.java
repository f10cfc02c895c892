/*
 * refresh asks a view for a new layout pass and a redraw, and ignores null.
 */
package views;

import android.view.View;

/** Small view helpers. */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Redraws view after its text or state changed. */
    public static void refresh(View view) {
        if (view == null) return;
        view.requestLayout();
        view.invalidate();
    }
}
