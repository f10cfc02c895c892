/*
 * Holds a nested loader class whose c method takes no arguments and returns nothing.
 */
package androidx.emoji2.text;

/** Leftover of an emoji2 copy: the font-request metadata loader whose runnable SwitchRunnable case 3 names. */
public final class f_2 {
    /**
     * Private, so the outer class is never instantiated.
     */
    private f_2() {}

    /** The metadata loader. */
    public static class b_2 {
        /** createMetadata(). */
        public void c() {
        }
    }
}
