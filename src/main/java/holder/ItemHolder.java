/*
 * Wraps one click callback. The listener is fixed at construction and exposed as a final field for
 * callers to invoke.
 */
package holder;

/** A row whose click (app.listener.DialogClickListener default) is reported to its listener. */
public class ItemHolder {

    public interface Listener {
        void onItemClick();
    }

    public final Listener listener;

    public ItemHolder(Listener listener) {
        this.listener = listener;
    }
}
