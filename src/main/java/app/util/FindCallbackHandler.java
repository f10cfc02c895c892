package app.util;

import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

import collections.ArrayQueue;
import lambdas.ArityLambda;
import lang.NoValue;
import runtime.Checks;

/**
 * Walks the dispatcher's callbacks from newest to oldest.
 */
public final class FindCallbackHandler extends ArityLambda implements Function1 {
    public final BackDispatcher owner;

    public FindCallbackHandler(BackDispatcher dispatcher) {
        super(1);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null backEvent fails this check before any scan.
        Checks.checkNotNullParameter((BackEventInfo) obj, "backEvent");
        ArrayQueue<BackCallback> callbacks = this.owner.callbacks;
        ListIterator<BackCallback> listIterator = callbacks.listIterator(callbacks.size());
        BackCallback found = null;
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            Object previous = listIterator.previous();
            // The walk stops at the first enabled callback. Disabled ones are skipped.
            if (((BackCallback) previous).enabled) {
                found = (BackCallback) previous;
                break;
            }
        }
        BackCallback selected = found;
        return NoValue.INSTANCE;
    }
}
