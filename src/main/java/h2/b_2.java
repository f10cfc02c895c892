/*
 * Groups an int counter, a Looper and a set of nested e_2 objects with a method f that takes a
 * looper, an event dispatcher, a format and a boolean. Each e_2 keeps a back reference to its b_2
 * in this$0, along with a dispatcher, a session and a boolean flag.
 */
package h2;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.Set;

/** Leftover of a media3 copy: DefaultDrmSessionManager with the members its pre-acquire step touches. */
public class b_2 {
    /** prepareCallsCount. */
    public int p;
    /** playbackLooper. */
    public Looper t;
    /** preacquiredSessionReferences. */
    public Set<e_2> n;

    /** acquireSession(looper, eventDispatcher, format, shouldReleasePreacquiredSessionsBeforeRetrying). */
    public DrmSession f(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format, boolean release) {
        return null;
    }

    /** DefaultDrmSessionManager.PreacquiredSessionReference. */
    public static class e_2 {
        public b_2 this$0;
        /** eventDispatcher. */
        public DrmSessionEventListener.EventDispatcher a;
        /** session. */
        public DrmSession b;
        /** isReleased. */
        public boolean c;
    }
}
