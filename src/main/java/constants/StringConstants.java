/*
 * A single public static String that any code may read or replace.
 */
package constants;

/** Obfuscator leftover: a string constant that a leftover lambda reads (decodes nothing). */
public final class StringConstants {
    public static String VALUE = "";
}
