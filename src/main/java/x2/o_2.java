package x2;

import androidx.media3.common.VideoSize;

/** Leftover of a media3 copy: the video-size listener DispatchRunnable case 10 calls. */
public interface o_2 {
    /** onVideoSizeChanged(videoSize). */
    void a(VideoSize videoSize);
}
