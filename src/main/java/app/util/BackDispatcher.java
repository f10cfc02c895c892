/*
 * Holds shared back-handling state only: a deque of callbacks and the one now active, both public
 * for other code to change.
 */
package app.util;

import kotlin.collections.ArrayDeque;

/** Leftover of an androidx.activity copy (OnBackPressedDispatcher's private state): its callbacks and the active one. */
public final class BackDispatcher {
    public final ArrayDeque<BackCallback> callbacks = new ArrayDeque<>();
    public BackCallback activeCallback;
}
