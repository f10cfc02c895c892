/*
 * One static method takes a short table, an offset, a length and a key, ignores all of them and
 * returns an empty string.
 */
package androidx.appcompat.view.menu;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class u6e5u6e1u6e4u6e2 {
    /**
     * Private, so the class is never instantiated.
     */
    private u6e5u6e1u6e4u6e2() {
    }

    public static String _۟۟ۧ۟ۦ(short[] table, int offset, int length, int key) {
        return "";
    }
}
