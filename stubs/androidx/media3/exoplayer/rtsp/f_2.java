// Stand-in for media3's RTSP module (not served here): the internal runnable ActionRunnable case 7 calls.
package androidx.media3.exoplayer.rtsp;

/** An RTSP internal whose R8 runnable is b(f_2) (no RTSP here). */
public class f_2 {
    /** The runnable's body: nothing to do without RTSP. */
    public static void b(f_2 target) {
    }
}
