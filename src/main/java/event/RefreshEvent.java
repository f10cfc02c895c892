package event;

/**
 * The EventBus event that asks screens to reload; {@code type} says what changed.
 */
public class RefreshEvent {

    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
