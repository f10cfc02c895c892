package j2;

import android.net.Uri;

/** Leftover of a media3 copy: DefaultHlsPlaylistTracker, for its playlist bundle. */
public class b_2 {
    /** DefaultHlsPlaylistTracker.MediaPlaylistBundle. */
    public static class b_3 {
        /** loadPending. */
        public boolean i;

        /** loadPlaylistImmediately(playlistRequestUri). */
        public void d(Uri uri) {
        }
    }
}
