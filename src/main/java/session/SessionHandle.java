package session;

/** media3's DrmSession under the name the library copy in SwitchRunnable uses. */
public interface SessionHandle extends androidx.media3.exoplayer.drm.DrmSession {
}
