/*
 * Chooses the back callback that receives dispatch. It scans the dispatcher's deque from the most
 * recently added end and stores the first enabled callback in activeCallback. If the deque is
 * empty or no callback is enabled, activeCallback becomes null, replacing any earlier choice.
 */
package app.util;

import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SelectCallbackHandler extends Lambda implements Function1 {
    public final BackDispatcher owner;

    public SelectCallbackHandler(BackDispatcher dispatcher) {
        super(1);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null back event throws before any selection is made.
        Intrinsics.checkNotNullParameter((BackEventInfo) obj, "backEvent");
        BackDispatcher dispatcher = this.owner;
        Object found = null;
        ArrayDeque<BackCallback> callbacks = dispatcher.callbacks;
        // Iterating backward from size() gives the newest callback priority over older ones.
        ListIterator<BackCallback> listIterator = callbacks.listIterator(callbacks.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            Object previous = listIterator.previous();
            if (((BackCallback) previous).enabled) {
                found = previous;
                break;
            }
        }
        dispatcher.activeCallback = (BackCallback) found;
        return Unit.INSTANCE;
    }
}
