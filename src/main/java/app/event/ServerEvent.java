/*
 * Event with three fields: type, content and tag. All are set once in the constructor.
 */
package app.event;

/**
 * Posted on the EventBus by the app's local server when a phone pushes something: type 2 is a
 * push, tag names the page ("danmu" for the danmaku page) and content carries the pushed text.
 */
public class ServerEvent {
    /**
     * 2 marks a push.
     */
    public final int type;
    public final String content;
    /**
     * For example "danmu".
     */
    public final String tag;

    public ServerEvent(int type, String content, String tag) {
        this.type = type;
        this.content = content;
        this.tag = tag;
    }
}
