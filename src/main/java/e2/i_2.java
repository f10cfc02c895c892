package e2;

/** Leftover of a media3 copy: AudioSink, for its track config and listener types. */
public interface i_2 {
    /** AudioSink.AudioTrackConfig. */
    class a_2 {
    }

    /** AudioSink.Listener. */
    interface d_2 {
    }
}
