/*
 * Stores only the Listener that receives a KeepEntry. The holder has no view and no state beyond
 * that listener.
 */
package presenter;

import model.KeepEntry;

/**
 * A favourite's card: a click reports the favourite to the listener (ViewClickListener default kind).
 */
public class KeepHolder {

    public interface Listener {
        void onKeepClick(KeepEntry item);
    }

    public final Listener listener;

    public KeepHolder(Listener listener) {
        this.listener = listener;
    }
}
