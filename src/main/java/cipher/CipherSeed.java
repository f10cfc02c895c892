/*
 * One mutable static int shared by all readers, 0 until assigned.
 */
package cipher;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class CipherSeed {
    public static int seed;
}
