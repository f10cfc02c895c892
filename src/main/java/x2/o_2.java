package x2;

/** Leftover of a media3 copy: the video-size listener DispatchRunnable case 10 calls. */
public interface o_2 {
    /** onVideoSizeChanged(videoSize). */
    void a(r1.r0_2 videoSize);
}
