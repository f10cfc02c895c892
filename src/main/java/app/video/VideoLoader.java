/*
 * Only carries the listener type; the private constructor keeps the class from being instantiated
 * elsewhere.
 */
package app.video;

import java.util.List;

/** Where a loaded list of titles is delivered on the main thread (DispatchTask 14). */
public final class VideoLoader {

    public interface VideoLoadListener {
        void onLoaded(List list);
    }

    private VideoLoader() {
    }
}
