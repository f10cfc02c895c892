/*
 * Adds to InfoDialog only the callback that is told which CollectItem was picked; the constructor
 * just stores it.
 */
package app.danmu;

import model.CollectItem;

/** Picks a live source: a row's click (ViewClickListener kind 5) reports it to the callback, then dismisses. */
public class CollectDialog extends InfoDialog {

    public interface Callback {
        void onCollectSelected(CollectItem item);
    }

    public final Callback callback;

    public CollectDialog(Callback callback) {
        this.callback = callback;
    }
}
