package x2;

import androidx.media3.exoplayer.DecoderCounters;

/** Leftover of a media3 copy: VideoRendererEventListener with the call DispatchRunnable case 11 makes. */
public interface n_2 {
    /** onVideoEnabled / onVideoDisabled(counters). */
    void m(DecoderCounters counters);

    /** VideoRendererEventListener.EventDispatcher. */
    class a_2 {
        /** listener. */
        public n_2 b;
    }
}
