/*
 * Namespace holder for the Controller callback; its private constructor stops instances.
 */
package danmu;

/** The danmaku panel; its controller is updated by ActionRunnable case 28. */
public final class DanmuPanel {

    private DanmuPanel() {
    }

    /** Redraws the panel's state. */
    public interface Controller {
        void update();
    }
}
