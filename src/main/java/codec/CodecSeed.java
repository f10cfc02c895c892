/*
 * One mutable static int shared by all readers, 0 until assigned.
 */
package codec;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class CodecSeed {
    public static int seed;
}
