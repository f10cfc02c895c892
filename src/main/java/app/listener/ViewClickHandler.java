/*
 * Wraps an OnClickListener so a static method can pass a click to it.
 */
package app.listener;

import android.view.View;

/** A click handler that app.listener.DialogClickListener case 1 hands the clicked view to. */
public class ViewClickHandler {
    public final View.OnClickListener listener;

    public ViewClickHandler(View.OnClickListener listener) {
        this.listener = listener;
    }

    /** Passes the click to the handler's listener. */
    public static void onViewClick(ViewClickHandler handler, View view) {
        // A null handler throws here.
        handler.listener.onClick(view);
    }
}
