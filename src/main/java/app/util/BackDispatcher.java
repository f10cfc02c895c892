package app.util;

import collections.ArrayQueue;

/** Leftover of an androidx.activity copy (OnBackPressedDispatcher's private state): its callbacks and the active one. */
public final class BackDispatcher {
    public final ArrayQueue<BackCallback> callbacks = new ArrayQueue<>();
    public BackCallback activeCallback;
}
