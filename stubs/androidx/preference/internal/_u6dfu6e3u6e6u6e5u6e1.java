// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package androidx.preference.internal;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6dfu6e3u6e6u6e5u6e1 {
    public static int _ۡۦۤ۠;
}
