/*
 * Holds a lock object, two state fields, a tracker holding a boolean array, a closeable and an
 * observer map from each observer to its wrapper. addObserver and the wrapper's notify take their
 * arguments but change none of this state, so the map stays empty.
 */
package androidx.room;

import androidx.arch.core.internal.SafeIterableMap;

import java.io.Closeable;

/** Leftover of a room copy: InvalidationTracker with the internal fields the dispatcher cases touch. */
public class c_2 {
    /** trackerLock. */
    public final Object l = new Object();
    /** initialized. */
    public boolean g;
    /** observedTableTracker. */
    public b_2 i;
    /** cleanupStatement. */
    public Closeable h;
    /** observerMap. */
    public final SafeIterableMap<c_3, d_2> j = new SafeIterableMap<>();

    /** addObserver(observer). */
    public void a(c_3 observer) {
    }

    /** ObservedTableTracker. */
    public static class b_2 {
        /**
         * Starts as an empty array, so indexing any table throws until a larger array is assigned.
         */
        public boolean[] b = new boolean[0];
        public boolean d;
    }

    /** InvalidationTracker.Observer. */
    public abstract static class c_3 {
    }

    /** ObserverWrapper. */
    public static class d_2 {
        /** notifyByTableNames(tables). */
        public void b(String[] tables) {
        }
    }
}
