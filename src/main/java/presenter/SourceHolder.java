/*
 * Holds only the Listener that takes a SourceItem. The holder has no view of its own.
 */
package presenter;

import model.SourceItem;

/** A source's row: a click reports the source to the listener (app.listeners.ActionClickListener kind 9). */
public class SourceHolder {

    public interface Listener {
        void onSourceClick(SourceItem item);
    }

    public final Listener listener;

    public SourceHolder(Listener listener) {
        this.listener = listener;
    }
}
