/*
 * Holds a surface texture, the Surface built on it, and the listeners to tell when that surface
 * becomes available.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;

/** Leftover of a media3 copy: SphericalGLSurfaceView with the fields its texture-available step touches. */
public class VideoSurface {
    public SurfaceTexture texture;
    public Surface surface;
    public List<SurfaceListener> listeners;

    /** SphericalGLSurfaceView.VideoSurfaceListener. */
    public interface SurfaceListener {
        /**
         * Receives the new Surface once it exists.
         */
        void onSurfaceAvailable(Surface surface);
    }
}
