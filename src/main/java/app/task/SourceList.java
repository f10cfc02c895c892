/*
 * Holds the delegate that receives key and load events for each window and source id.
 */
package app.task;

import app.source.Options;
import app.source.Request;
import app.source.Source;

/** Leftover of a media3 copy (MediaSourceList): the owner of the forwarder that PairDispatchTask and PairRequestTask post for. */
public final class SourceList {
    /**
     * Nothing here checks for null, so the delegate must be set before any event is forwarded.
     */
    public Delegate delegate;

    /** The listener the events go to (media3's analytics collector). */
    public interface Delegate {
        void onKeysLoaded(int windowIndex, Source.Id id);

        void onKeysRemoved(int windowIndex, Source.Id id);

        void onLoadStarted(int windowIndex, Source.Id id, Request request, Options options);

        void onLoadCompleted(int windowIndex, Source.Id id, Request request, Options options);
    }

    /** The per-source event forwarder. */
    public static final class Forwarder {
        /**
         * Link back to the list, so a forwarder can reach the shared delegate.
         */
        public SourceList owner;
    }
}
