/*
 * One public static int, shared across the process and assignable from anywhere.
 */
package mask;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class MaskSeed {
    public static int seed;
}
