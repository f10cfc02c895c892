/*
 * Holds one public static int that any class may read or write; there are no methods.
 */
package operands;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class IntOperand {
    public static int value;
}
