/*
 * A single public static int, shared across the process and writable by any caller.
 */
package keys;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class KeySource {
    public static int value;
}
