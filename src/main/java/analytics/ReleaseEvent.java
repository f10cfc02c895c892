/*
 * Built from a snapshot and a kind, but it keeps neither of them.
 */
package analytics;

/** Leftover of a media3 copy: the listener call DefaultAnalyticsCollector sends on release. */
public final class ReleaseEvent {
    public ReleaseEvent(EventSink.Snapshot snapshot, int kind) {
    }
}
