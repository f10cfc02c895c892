/*
 * Holds one public static int that any class may read or write; there are no methods.
 */
package okhttp3.internal.http;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6dfu6e6u6dfu6e0u6e1 {
    public static int _ۣۧۥۨ;
}
