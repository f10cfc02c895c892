/*
 * Holds one static method C that accepts any receiver and returns without doing anything with it.
 */
package a0;

/** Obfuscator leftover: the null check DispatchRunnable's always-throwing case 9 calls. */
public final class d_2 {
    private d_2() {}

    /** Checks the captured receiver (its value is not used). */
    public static void C(Object receiver) {
    }
}
