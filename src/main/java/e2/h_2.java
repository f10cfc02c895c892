package e2;

import android.os.Handler;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioSink;

/** Leftover of a media3 copy: AudioRendererEventListener with the calls DispatchRunnable cases 2-4 make. */
public interface h_2 {
    /** onAudioEnabled / onAudioDisabled(counters). */
    void z(DecoderCounters counters);

    /** onAudioDecoderReleased(decoderName). */
    void g(String decoderName);

    /** onAudioTrackInitialized / onAudioTrackReleased(config). */
    void p(AudioSink.AudioTrackConfig config);

    /** AudioRendererEventListener.EventDispatcher. */
    class a_2 {
        /** handler. */
        public Handler a;
        /** listener. */
        public h_2 b;
    }
}
