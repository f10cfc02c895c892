/*
 * Forwards a keys-loaded or keys-removed event from a source list's forwarder to its delegate,
 * unpacking a Pair of an Integer index and a Source.Id; kind 0 reports keys loaded, and any other
 * value reports keys removed. The pair must hold exactly those types, or run() throws
 * ClassCastException.
 */
package app.task;

import android.util.Pair;

import app.source.Source;

public final class PairDispatchTask implements Runnable {
    public final int kind;
    public final Pair pair;
    public final SourceList.Forwarder owner;

    public PairDispatchTask(SourceList.Forwarder forwarder, Pair pair, int i) {
        this.kind = i;
        this.owner = forwarder;
        this.pair = pair;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SourceList.Forwarder forwarder = this.owner;
                Pair pair = this.pair;
                // The Integer is unboxed, so a null first element throws NullPointerException
                // here.
                forwarder.owner.delegate.onKeysLoaded(((Integer) pair.first).intValue(), (Source.Id) pair.second);
                return;
            default:
                SourceList.Forwarder otherForwarder = this.owner;
                Pair otherPair = this.pair;
                otherForwarder.owner.delegate.onKeysRemoved(((Integer) otherPair.first).intValue(), (Source.Id) otherPair.second);
                return;
        }
    }
}
