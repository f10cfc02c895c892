/*
 * convert ignores its argument and always returns an empty string.
 */
package floats;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class FloatText {
    private FloatText() {
    }

    public static String convert(String text) {
        return "";
    }
}
