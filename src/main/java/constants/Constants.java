/*
 * A single public static int that any code may read or change.
 */
package constants;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class Constants {
    public static int value;
}
