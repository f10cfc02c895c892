package presenter;

import model.KeepItem;

/**
 * A favourite's card: a click reports the favourite to the listener (ViewClickListener default kind).
 */
public class KeepHolder {

    public interface Listener {
        void onKeepClick(KeepItem item);
    }

    public final Listener listener;

    public KeepHolder(Listener listener) {
        this.listener = listener;
    }
}
