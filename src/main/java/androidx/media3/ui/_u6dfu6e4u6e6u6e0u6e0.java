/*
 * A static method that always returns 1; the private constructor stops the class being
 * instantiated.
 */
package androidx.media3.ui;

/** Obfuscator leftover (not a media3 class): an opaque predicate; 1 skips the branch that reads it. */
public final class _u6dfu6e4u6e6u6e0u6e0 {
    private _u6dfu6e4u6e6u6e0u6e0() {}

    public static int _۟ۢۥ۠۟() {
        return 1;
    }
}
