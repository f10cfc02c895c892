/*
 * Posts refresh requests on the default EventBus, and subscribers act on type. The static helpers
 * post only CONFIG and VIDEO; other types need new RefreshEvent(type) posted by hand.
 */
package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The EventBus event that asks screens to reload; {@code type} says what changed.
 */
public class RefreshEvent {

    /** The config (and so the home site) changed. */
    public static final int CONFIG = 1;
    /** The home content should be reloaded. */
    public static final int VIDEO = 2;
    /** The favourites changed. */
    public static final int KEEP = 5;
    /** The grid size changed. */
    public static final int SIZE = 6;

    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public static void config() {
        EventBus.getDefault().post(new RefreshEvent(CONFIG));
    }

    public static void video() {
        EventBus.getDefault().post(new RefreshEvent(VIDEO));
    }
}
