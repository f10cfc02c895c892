package app.event;

/** The refresh event under this package's name; the same thing as {@link event.RefreshEvent}. */
public class RefreshEvent extends event.RefreshEvent {

    public RefreshEvent(int type) {
        super(type);
    }
}
