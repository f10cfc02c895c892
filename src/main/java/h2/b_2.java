package h2;

import android.os.Looper;

import androidx.media3.exoplayer.drm.DrmSession;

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
    public DrmSession f(Looper looper, f_2.a_2 eventDispatcher, r1.r_2 format, boolean release) {
        return null;
    }

    /** DefaultDrmSessionManager.PreacquiredSessionReference. */
    public static class e_2 {
        public b_2 this$0;
        /** eventDispatcher. */
        public f_2.a_2 a;
        /** session. */
        public DrmSession b;
        /** isReleased. */
        public boolean c;
    }
}
