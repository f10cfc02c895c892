/*
 * Holds a media3 ListenerSet and two methods. createSnapshot returns a new event-time object on
 * each call, while sendEvent takes a snapshot, a flag and a release event.
 */
package analytics;

import androidx.media3.common.util.ListenerSet;

/** Leftover of a media3 copy: DefaultAnalyticsCollector with the members its release runnable calls. */
public class EventCollector {
    public ListenerSet<EventSink> listeners;

    /** generateCurrentPlayerMediaPeriodEventTime(). */
    public EventSink.Snapshot createSnapshot() {
        return new EventSink.Snapshot();
    }

    /** sendEvent(eventTime, eventFlag, event). */
    public void sendEvent(EventSink.Snapshot snapshot, int eventFlag, ReleaseEvent event) {
    }
}
