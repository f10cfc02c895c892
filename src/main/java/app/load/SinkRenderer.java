/*
 * Holds a pending controller callback. Its Listener subclass points back to the renderer.
 */
package app.load;

/** Leftover of a media3 copy: MediaCodecAudioRenderer, for its audio sink listener (DispatchTask case 3). */
public class SinkRenderer {
    public LoadController.Callback pendingController;

    /** MediaCodecAudioRenderer.AudioSinkListener. */
    public static class Listener extends LoadResult.Wrapper {
        public SinkRenderer result;
    }
}
