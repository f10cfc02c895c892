/*
 * Event that carries one danmaku URL.
 */
package app.event;

/** A danmaku URL for the player to load, posted on the EventBus. */
public class DanmuEvent {
    public final String url;

    public DanmuEvent(String url) {
        this.url = url;
    }
}
