/*
 * Holds one public static int that any class may read or write; there are no methods.
 */
package okhttp3.internal.tls;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6dfu6e1u6e3u6e0u6e6 {
    public static int _ۣ۟۟۟ۧ;
}
