/*
 * Holds one mutable static int, seed, which other code reads; this class never sets it.
 */
package seedsource;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class SeedSource {
    public static int seed;
}
