/*
 * A single static int field that every class in the process reads and writes in common.
 */
package masks;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class IntMask {
    public static int value;
}
