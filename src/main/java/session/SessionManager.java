/*
 * Plain data holders: SessionManager exposes a set of SessionReference objects. Each reference
 * bundles its manager, a DRM session, an event dispatcher and a released flag, all read and
 * written directly by other code.
 */
package session;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.Set;
import androidx.media3.exoplayer.drm.DrmSession;

/** Leftover of a media3 copy: DefaultDrmSessionManager with the parts its pre-acquired session reference touches. */
public class SessionManager {
    public Set<SessionReference> references;

    /** DefaultDrmSessionManager.PreacquiredSessionReference (private in media3). */
    public static class SessionReference {
        public SessionManager manager;
        public DrmSession session;
        public DrmSessionEventListener.EventDispatcher eventInfo;
        public boolean released;
    }
}
