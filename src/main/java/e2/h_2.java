package e2;

import android.os.Handler;

/** Leftover of a media3 copy: AudioRendererEventListener with the calls DispatchRunnable cases 2-4 make. */
public interface h_2 {
    /** onAudioEnabled / onAudioDisabled(counters). */
    void z(c2.f_2 counters);

    /** onAudioDecoderReleased(decoderName). */
    void g(String decoderName);

    /** onAudioTrackInitialized / onAudioTrackReleased(config). */
    void p(i_2.a_2 config);

    /** AudioRendererEventListener.EventDispatcher. */
    class a_2 {
        /** handler. */
        public Handler a;
        /** listener. */
        public h_2 b;
    }
}
