/*
 * Searches the dispatcher's callback deque from its newest end toward its oldest and stops at the
 * first enabled callback. invoke() requires a non-null BackEventInfo and returns Unit.
 */
package app.util;

import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FindCallbackHandler extends Lambda implements Function1 {
    public final BackDispatcher owner;

    public FindCallbackHandler(BackDispatcher dispatcher) {
        super(1);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null back event throws before the deque is read.
        Intrinsics.checkNotNullParameter((BackEventInfo) obj, "backEvent");
        ArrayDeque<BackCallback> callbacks = this.owner.callbacks;
        // Starting the iterator at size() makes previous() return the last-added callback first.
        // An empty deque ends the loop with no match.
        ListIterator<BackCallback> listIterator = callbacks.listIterator(callbacks.size());
        BackCallback found = null;
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            Object previous = listIterator.previous();
            if (((BackCallback) previous).enabled) {
                found = (BackCallback) previous;
                break;
            }
        }
        BackCallback selected = found;
        return Unit.INSTANCE;
    }
}
