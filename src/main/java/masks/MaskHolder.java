/*
 * Holds one public static int; every caller sees, and can change, the same value.
 */
package masks;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class MaskHolder {
    public static int mask;
}
