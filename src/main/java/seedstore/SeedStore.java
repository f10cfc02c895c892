/*
 * Holds one mutable static int, seed, that other code reads; nothing in this class sets it.
 */
package seedstore;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class SeedStore {
    public static int seed;
}
