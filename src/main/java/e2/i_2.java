package e2;

/** Leftover of a media3 copy: AudioSink, for its listener type. */
public interface i_2 {
    /** AudioSink.Listener. */
    interface d_2 {
    }
}
