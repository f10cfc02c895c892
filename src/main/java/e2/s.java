/*
 * Holds a renderer's event dispatcher field and a nested sink listener that keeps a reference back
 * to its renderer through this$0.
 */
package e2;

/** Leftover of a media3 copy: MediaCodecAudioRenderer with the event dispatcher its sink listener posts to. */
public class s {
    /** eventDispatcher. */
    public h_2.a_2 W0;

    /** MediaCodecAudioRenderer.AudioSinkListener. */
    public static class b_2 implements i_2.d_2 {
        public s this$0;
    }
}
