/*
 * Holds a DRM session listener, plus an inner type that points back to its outer instance.
 */
package app.task;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/** Leftover of a media3 copy: MediaSourceList with the event listener its forwarder (DispatchRunnable case 1) calls. */
public class z0_2 {
    /** eventListener. */
    public DrmSessionEventListener h;

    /** MediaSourceList.ForwardingEventListener. */
    public static class a_2 {
        /**
         * The outer instance whose h the inner type uses.
         */
        public z0_2 this$0;
    }
}
