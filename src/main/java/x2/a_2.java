package x2;

/** Leftover of a media3 copy: the video frame processor holder whose size listener DispatchRunnable case 10 reads. */
public class a_2 {
    /** The frame processor. */
    public static class b_2 {
        /** The size listener. */
        public o_2 k;
    }
}
