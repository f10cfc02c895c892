/*
 * A process-wide table from views to ViewRecord entries; its weak keys let a view be collected
 * once nothing else refers to it.
 */
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

/** Leftover of the text-field copy: ViewCompat's per-view table, read and unused by the copy. */
public final class ViewSupport {
    private ViewSupport() {}

    public static final WeakHashMap<View, ViewRecord> viewRecords = new WeakHashMap<>();
}
