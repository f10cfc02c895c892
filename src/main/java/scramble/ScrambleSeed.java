/*
 * Holds one mutable static int, seed, for other code to read; this class never sets it.
 */
package scramble;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class ScrambleSeed {
    public static int seed;
}
