package analytics;

/** Leftover of a media3 copy: AnalyticsListener, for its event-time type. */
public interface EventSink {
    /** AnalyticsListener.EventTime. */
    final class Snapshot {
    }
}
