/*
 * Holds deferred callbacks behind a lock. runAll() marks the queue done, then invokes each pending
 * function in insertion order while still holding the lock, and empties the list.
 */
package app.util;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallbackQueue {
    public final Function0<Unit> callback;
    public boolean done;
    public final Executor executor;
    public final Object lock;
    public final ArrayList pending;

    public CallbackQueue(Executor executor, Function0<Unit> callback) {
        this.executor = executor;
        this.callback = callback;
        this.lock = new Object();
        this.pending = new ArrayList();
    }

    public final void runAll() {
        synchronized (this.lock) {
            this.done = true;
            for (Function0 function : (ArrayList<Function0>) this.pending) {
                function.invoke();
            }
            // Reached only if every callback returns normally. A callback that throws leaves the
            // list uncleared.
            this.pending.clear();
        }
    }
}
