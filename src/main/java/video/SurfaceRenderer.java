/*
 * Holds a surface, its surface texture and the listeners to tell when the surface is destroyed, as
 * plain public fields with no behaviour of their own.
 */
package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;

/** Leftover of a media3 copy: SphericalGLSurfaceView with the fields its detach runnable touches. */
public class SurfaceRenderer {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public List<Listener> listeners;

    /** SphericalGLSurfaceView.VideoSurfaceListener. */
    public interface Listener {
        void onSurfaceDestroyed();
    }
}
