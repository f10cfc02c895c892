/*
 * Holds one shared mutable static int that starts at zero.
 */
package app.strings;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class StringSeeds {
    public static int seed;
}
