/*
 * One shared instance exposes a restricted flag that starts false. The class offers no way to
 * change it, so isRestricted returns false.
 */
package api;

/**
 * The title loader's state as the history screen checks it: while it is restricted, titles open
 * from the history only once the screen has been allowed. Nothing in the app restricts it yet, so
 * it starts unrestricted.
 */
public final class VideoLoader {

    private static final VideoLoader INSTANCE = new VideoLoader();

    /**
     * Volatile, so a read from any thread sees the latest written value.
     */
    private volatile boolean restricted;

    public static VideoLoader getInstance() {
        return INSTANCE;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
