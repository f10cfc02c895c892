/*
 * Holds a single mutable static int with no logic; every reader and writer shares the same value.
 */
package app.codec;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class SeedHolder {
    public static int seed;
}
