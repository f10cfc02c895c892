package app.source;

/** Leftover of a media3 copy (MediaSource): only its period id type is named. */
public interface Source {
    /** The id of a media period (media3 MediaSource.MediaPeriodId). */
    final class Id {
    }
}
