/*
 * Holds one static MediaPeriodId for other code to read; this class never assigns it.
 */
package r2;

import androidx.media3.exoplayer.source.MediaSource;

/** Obfuscator leftover: the static media-period id DispatchRunnable's always-throwing case 9 reads (class-init only). */
public final class a_2 {
    public static MediaSource.MediaPeriodId k;

    private a_2() {}
}
