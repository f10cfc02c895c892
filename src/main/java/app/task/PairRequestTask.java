/*
 * Forwards the start or completion of a load from a source list's forwarder to its delegate,
 * passing the request and options along as they are. The Pair supplies the index and Source.Id;
 * kind 0 reports a started load, and any other value reports a completed one.
 */
package app.task;

import android.util.Pair;

import app.source.Options;
import app.source.Request;
import app.source.Source;

public final class PairRequestTask implements Runnable {
    public final int kind;
    public final Options mutableOptions;
    public final Pair pair;
    public final SourceList.Forwarder owner;
    public final Request request;

    /**
     * The arguments are stored unchanged and the pair is unpacked only when run, so it must still
     * hold an Integer and a Source.Id at that point.
     */
    public PairRequestTask(SourceList.Forwarder forwarder, Pair pair, Request request, Options options, int i) {
        this.kind = i;
        this.owner = forwarder;
        this.pair = pair;
        this.request = request;
        this.mutableOptions = options;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SourceList.Forwarder forwarder = this.owner;
                Pair pair = this.pair;
                forwarder.owner.delegate.onLoadStarted(((Integer) pair.first).intValue(), (Source.Id) pair.second, this.request, this.mutableOptions);
                return;
            default:
                SourceList.Forwarder otherForwarder = this.owner;
                Pair otherPair = this.pair;
                otherForwarder.owner.delegate.onLoadCompleted(((Integer) otherPair.first).intValue(), (Source.Id) otherPair.second, this.request, this.mutableOptions);
                return;
        }
    }
}
