/*
 * Holds a public static int field and a static method that always returns -1.
 */
package androidx.media3.exoplayer.hls;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6e1u6e6u6e3u6e6 {
    public static int _۟ۤۧۦۦ;

    /** Always negative, so the junk branch that tests it for {@code >= 0} is skipped. */
    public static int _ۣ۟ۤ۠() {
        // Negative, so any caller's test for a value of zero or more fails.
        return -1;
    }
}
